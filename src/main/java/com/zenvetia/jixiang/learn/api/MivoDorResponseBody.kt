/*
 * Describes an application entry with tag names and a selection flag, and passes between Android
 * components as a Parcel. Fields are written and read back strictly by position, so the two
 * methods must list them in the same order.
 */
package com.zenvetia.jixiang.learn.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MivoDorResponseBody(
    val applicationName: String? = "",
    val applicationId: String? = "",
    val tagNames: List<String>? = null,
    val bundleId: String? = ""
): Parcelable {
    /**
     * Body property, so equals, copy and parceling leave it out; a restored instance starts false.
     */
    var isSelected: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(applicationName)
        out.writeString(applicationId)
        out.writeStringList(tagNames)
        out.writeString(bundleId)
    }

    companion object CREATOR : Parcelable.Creator<MivoDorResponseBody> {
        override fun createFromParcel(parcel: Parcel): MivoDorResponseBody {
            // Null values written earlier come back null here, not as the empty-string defaults.
            return MivoDorResponseBody(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MivoDorResponseBody?> {
            return arrayOfNulls(size)
        }
    }
}
