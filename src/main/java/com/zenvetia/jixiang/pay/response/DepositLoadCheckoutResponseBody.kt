/*
 * Carries a deposit checkout order, with its amounts, item, student and payable banks, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and ParcelCreator reads them back in exactly that order, so the two must always change
 * together. The optional bank list is framed by a presence flag and a count. Each bank uses
 * DepositPayBankBody's own parcel code.
 */
package com.zenvetia.jixiang.pay.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DepositLoadCheckoutResponseBody(
    val currency: String,
    val currencyDesc: String,
    val currencySymbol: String,
    val depositAmount: Long,
    val expiredDate: String,
    val itemNo: String,
    val itemTitle: String,
    val orderNumber: String,
    val orderTime: String,
    val orderType: String,
    val orderTypeDesc: String,
    val paidUpAmount: Double,
    val payBankList: List<DepositPayBankBody>?,
    val paymentStatus: String,
    val stuMobile: String,
    val stuName: String,
    val totalAmount: Double,
    val waitPaidAmount: Double
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositLoadCheckoutResponseBody> =
            DepositLoadCheckoutResponseBody.ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DepositLoadCheckoutResponseBody> {
        override fun createFromParcel(parcel: Parcel): DepositLoadCheckoutResponseBody {
            // Each read here must match the write at the same position in writeToParcel; swapping
            // two string reads would silently swap their values.
            return DepositLoadCheckoutResponseBody(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // After a flag of 1 comes the element count, e.g. 2 followed by two bank
                    // records.
                    val size = parcel.readInt()
                    val payBanks = ArrayList<DepositPayBankBody>(size)
                    for (i in 0 until size) {
                        payBanks.add(DepositPayBankBody.CREATOR.createFromParcel(parcel))
                    }
                    payBanks
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DepositLoadCheckoutResponseBody?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.also {
            it.writeString(currency)
            it.writeString(currencyDesc)
            it.writeString(currencySymbol)
            it.writeLong(depositAmount)
            it.writeString(expiredDate)
            it.writeString(itemNo)
            it.writeString(itemTitle)
            it.writeString(orderNumber)
            it.writeString(orderTime)
            it.writeString(orderType)
            it.writeString(orderTypeDesc)
            it.writeDouble(paidUpAmount)
            // Writes 0 for a null list so the reader yields null rather than an empty list.
            if (payBankList == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(payBankList.size)
                // Each bank writes itself into the same parcel and is read back one at a time by
                // DepositPayBankBody.CREATOR.
                payBankList.forEach { c ->
                    c.writeToParcel(out, flags)
                }
            }
            it.writeString(paymentStatus)
            it.writeString(stuMobile)
            it.writeString(stuName)
            it.writeDouble(totalAmount)
            it.writeDouble(waitPaidAmount)
        }
    }
}
