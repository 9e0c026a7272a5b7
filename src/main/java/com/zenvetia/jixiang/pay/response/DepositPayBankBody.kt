/*
 * Carries one deposit payment method from the server and can be passed between Android components
 * as a Parcelable. writeToParcel writes the six fields in declaration order, and ParcelCreator
 * reads them back in that same order, so any change to one must be matched in the other.
 */
package com.zenvetia.jixiang.pay.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DepositPayBankBody(
    val defaultCheckFlag: Number,  //是否默认选中
    val payLevel: Number,  //支付级别
    val payMaxLimitAmount: Double,  //单笔支付最高限额
    val payMethodCode: String,  //支付编码
    val payMethodName: String,  //支付名称
    val paymethodLogoUrl: String  //支付logo
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both Number fields use Java serialization, so the concrete Number subclass that was
        // written is the one read back.
        parcel.writeSerializable(defaultCheckFlag)
        parcel.writeSerializable(payLevel)
        parcel.writeDouble(payMaxLimitAmount)
        parcel.writeString(payMethodCode)
        parcel.writeString(payMethodName)
        parcel.writeString(paymethodLogoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositPayBankBody> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DepositPayBankBody> {
        /**
         * A null string in the parcel makes reading throw, because each string read is asserted
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = DepositPayBankBody(
            parcel.readSerializable() as Number,
            parcel.readSerializable() as Number,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DepositPayBankBody?> = arrayOfNulls(size)
    }
}
