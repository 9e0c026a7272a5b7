/*
 * Holds a payment command's product, price, quantity and buyer details and can be passed as a
 * Parcelable. Each nullable Int is written as a presence flag followed by its value, strings are
 * written directly, and ParcelCreator reads back the same sequence, so writer and reader must keep
 * the same field order.
 */
package com.zenvetia.jixiang.pay.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PayCommandResponseBody(
    val linkType: Int? = 1,  //链接类型
    val depositAmount: String? = "",  //定金金额
    val currencyType: Int? = 1,  //币种类型
    val itemName: String? = "",  //产品名称
    val itemPrice: String? = "0",  //产品价格
    val userName: String? = "",  //用户名称
    val itemNo: String? = "",  //产品编码
    val number: Int? = 1,  //产品数量
    val provinceId: Int? = 0, //省份
    val itemPics: List<String>? = null//产品图片
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayCommandResponseBody> = ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A 0 flag stands for null. For example, a null linkType writes only 0, while a
            // linkType of 3 writes 1 and then 3.
            if (linkType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(linkType)
            }
            // writeString accepts null directly, so the nullable strings need no flag.
            writeString(depositAmount)
            if (currencyType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currencyType)
            }
            writeString(itemName)
            writeString(itemPrice)
            writeString(userName)
            writeString(itemNo)
            if (number == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(number)
            }
            if (provinceId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(provinceId)
            }
            // This is written last. A null list is read back as null by createStringArrayList.
            writeStringList(itemPics)
        }
    }

    class ParcelCreator : Parcelable.Creator<PayCommandResponseBody> {
        /**
         * Constructor defaults never apply on this path. A value written as null comes back as
         * null rather than its default, so a null linkType is not restored as 1. The reader reads
         * the second int only when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = PayCommandResponseBody(
            if (parcel.readInt() == 0) null else parcel.readInt(), //链接类型
            parcel.readString(), //定金金额
            if (parcel.readInt() == 0) null else parcel.readInt(), //币种类型
            parcel.readString(), //产品名称
            parcel.readString(), //产品价格
            parcel.readString(), //用户名称
            parcel.readString(), //产品编码
            if (parcel.readInt() == 0) null else parcel.readInt(), //产品数量
            if (parcel.readInt() == 0) null else parcel.readInt(), //省份
            parcel.createStringArrayList() //产品图片
        )

        override fun newArray(size: Int): Array<PayCommandResponseBody?> = arrayOfNulls(size)
    }
}
