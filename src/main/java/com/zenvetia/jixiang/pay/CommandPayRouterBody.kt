/*
 * Packs a command string and a PayCommandResponseBody into a Parcel and rebuilds them through
 * ParcelCreator, which the CREATOR field exposes to Android.
 */
package com.zenvetia.jixiang.pay

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zenvetia.jixiang.pay.response.PayCommandResponseBody

@Keep
class CommandPayRouterBody(
    val command: String = "",
    val payCommandResponseBody: PayCommandResponseBody
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommandPayRouterBody> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(command)
        // The body's fields follow the command string in the parcel, so createFromParcel must read
        // the string before handing the same parcel to PayCommandResponseBody.CREATOR.
        payCommandResponseBody.writeToParcel(dest, flags)
    }


    class ParcelCreator : Parcelable.Creator<CommandPayRouterBody> {
        override fun createFromParcel(parcel: Parcel): CommandPayRouterBody {
            return CommandPayRouterBody(
                command = parcel.readString()!!,
                payCommandResponseBody = PayCommandResponseBody.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommandPayRouterBody?> {
            return arrayOfNulls(size)
        }
    }
}
