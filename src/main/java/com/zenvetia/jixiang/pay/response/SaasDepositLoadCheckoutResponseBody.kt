/*
 * Holds the details of a checkout page and copies them into and out of an Android Parcel.
 * writeToParcel writes the fields in declaration order, and createFromParcel reads them back in
 * that same order, so the two must always change together. The nested bank and area lists are
 * written one element at a time through each element's own writeToParcel and rebuilt through that
 * type's CREATOR. An element count comes before each list, and a presence flag also comes before
 * the nullable bank list.
 */
package com.zenvetia.jixiang.pay.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 收银台页面详情
 */
@Keep
data class SaasDepositLoadCheckoutResponseBody(
    val amount: Double,  // 支付金额
    val bankDisplayMode: String,  // 银行展示方式
    val currency: String,  // 支付币种
    val currencySymbol: String,  // 支付币种符号
    val description: String,  // 商品描述
    val expiredTime: Long,  // 订单超时时间
    val mobile: String,  // 用户手机号码
    val orderNumber: String,  // 订单号
    val orderTime: String,  // 订单时间
    val paidAmount: Double,  // 已支付金额
    val payBankList: List<SaasDepositPayBank>?,  // 支付银行列表
    val paymentStatus: String,  // 支付状态
    val paymentStatusCode: String,  // 支付状态码
    val totalSupportAreas: List<SaasDepositTotalSupportArea>,  // 支持地区列表
    val userId: Long,  // 用户账号
    val userName: String,  // 用户姓名
    val waitPayAmount: Double   // 待支付金额
) : Parcelable {

    /**
     * Returning 0 flags no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(amount)
        writeString(bankDisplayMode)
        writeString(currency)
        writeString(currencySymbol)
        writeString(description)
        writeLong(expiredTime)
        writeString(mobile)
        writeString(orderNumber)
        writeString(orderTime)
        writeDouble(paidAmount)
        // The nullable list is written as a flag, then a count, then the elements: two banks give
        // 1, 2, bank, bank, while null gives only 0, which the reader checks first.
        payBankList.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                it.forEach { bank -> bank.writeToParcel(this, flags) }
            }
        }
        writeString(paymentStatus)
        writeString(paymentStatusCode)
        // This list cannot be null, so only a count comes before its elements, and an empty list
        // writes just 0.
        writeInt(totalSupportAreas.size)
        totalSupportAreas.forEach {
            it.writeToParcel(this, flags)
        }
        writeLong(userId)
        writeString(userName)
        writeDouble(waitPayAmount)
    }

    class LoadCheckoutResponseBodyCreator : Parcelable.Creator<SaasDepositLoadCheckoutResponseBody> {
        /**
         * The reads follow the write sequence exactly, so one field out of order would shift every
         * later read.
         */
        override fun createFromParcel(source: Parcel) = SaasDepositLoadCheckoutResponseBody(
            source.readDouble(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readDouble(),
            // a leading 0 marks a missing bank list
            if (source.readInt() == 0) {
                null
            } else {
                // The count sizes the list in advance, and the loop reads exactly that many banks,
                // each taking its own fields from source.
                val total = source.readInt()
                val _payBankList = ArrayList<SaasDepositPayBank>(total)
                (0 until total).forEach {
                    _payBankList.add(
                        SaasDepositPayBank.CREATOR.createFromParcel(source)
                    )
                }
                _payBankList
            },
            source.readString()!!,
            source.readString()!!,
            run {
                // The count written before the areas sets how many elements are read here, so 0
                // gives an empty list.
                val total = source.readInt()
                val _totalSupportAreas = ArrayList<SaasDepositTotalSupportArea>(total)
                (0 until total).forEach {
                    _totalSupportAreas.add(
                        SaasDepositTotalSupportArea.CREATOR.createFromParcel(source)
                    )
                }
                _totalSupportAreas
            },
            source.readLong(),
            source.readString()!!,
            source.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<SaasDepositLoadCheckoutResponseBody>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaasDepositLoadCheckoutResponseBody> = LoadCheckoutResponseBodyCreator()
    }

}
