/*
 * Holds one deposit support area, with a code, a name and an extra text field, and lets it pass
 * between Android components inside a Parcel. writeToParcel and CREATOR must stay in step: the
 * three strings are written and read in the same order, and the reader asserts that each one is
 * non-null.
 */
package com.zenvetia.jixiang.pay.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SaasDepositTotalSupportArea(
    val areaCode: String,
    val areaName: String,
    val more: String,
) : Parcelable {

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(areaCode)
        out.writeString(areaName)
        out.writeString(more)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaasDepositTotalSupportArea> =
            object : Parcelable.Creator<SaasDepositTotalSupportArea> {

                // Reads the strings back in write order (areaCode, areaName, more); a null string
                // throws here instead of building the object.
                override fun createFromParcel(parcel: Parcel): SaasDepositTotalSupportArea {
                    return SaasDepositTotalSupportArea(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SaasDepositTotalSupportArea?> {
                    return arrayOfNulls(size)
                }

            }
    }

}
