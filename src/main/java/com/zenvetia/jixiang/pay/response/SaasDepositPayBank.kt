/*
 * Describes one payment bank option and copies it through a Parcel, with writes and reads matched
 * field for field. The two Number fields are written with Java serialization and cast back to
 * Number when read. The supported areas are written as a string list and rebuilt as an ArrayList.
 */
package com.zenvetia.jixiang.pay.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 支付银行卡信息
 */
@Keep
data class SaasDepositPayBank(
    val bankCode: String,  // 支付银行编号
    val bankLogoUrl: String,  // 银行logo
    val bankName: String,  // 支付银行名称
    val bankType: String,  // 银行类型
    val defaultCheckFlag: Number,  // 默认选中标识
    val more: String,
    val payLevel: Number,  // 支付级别
    val paySingleLimitAmount: Double,  // 单笔限额
    val singlePayStatus: String,
    val supportAreas: List<String>  // 支持地区
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bankCode)
        writeString(bankLogoUrl)
        writeString(bankName)
        writeString(bankType)
        // writeSerializable accepts a Number because java.lang.Number implements Serializable, so
        // the concrete runtime type, such as Integer or Double, survives the round trip.
        writeSerializable(defaultCheckFlag)
        writeString(more)
        writeSerializable(payLevel)
        writeDouble(paySingleLimitAmount)
        writeString(singlePayStatus)
        // This pairs with createStringArrayList in the creator, which rebuilds the list in the
        // same order.
        writeStringList(supportAreas)
    }

    class PayBankCreator : Parcelable.Creator<SaasDepositPayBank> {
        override fun newArray(size: Int) = arrayOfNulls<SaasDepositPayBank>(size)

        /**
         * Each read must follow the writeToParcel order, and the casts depend on the serialized
         * values being Numbers.
         */
        override fun createFromParcel(source: Parcel) = SaasDepositPayBank(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readSerializable() as Number,
            source.readString()!!,
            source.readSerializable() as Number,
            source.readDouble(),
            source.readString()!!,
            source.createStringArrayList()!!
        )

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaasDepositPayBank> = PayBankCreator()
    }
}
