/*
 * Carries the order-creation fields and lets them travel inside an Android Parcel. writeToParcel
 * writes each property in declaration order, and ParcelCreator.createFromParcel reads them back in
 * exactly that order, so both sequences must change together. The companion CREATOR hands the
 * creator to the Parcelable framework.
 */
package com.zenvetia.jixiang.pay.request

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 创建订单body
 */
@Keep
data class CreateOrderRequestBody(
    val classId: Long, //直播课id
    val couponValue: String, //是	优惠券id
    val itemName: String, //是	商品名称
    val itemNo: String, //	是	商品编码
    val lessonId: String, //	是	课程id
    val liveId: String, //是	直播间id
    val livePlatform: Number, //	是	直播平台
    val num: Double, //	是	商品数量
    val depositAmount: Double,  //是	定金金额
    val couponAmount: Double, // 	是	优惠券金额
    val price: String, //	是	价格
    val couponNumber: String, //	否	优惠券code
    val propertyGroupIds: List<String>, //	是	1860-457599,1860-457600
    val provinceId: String, //	是	省id
    var isSaas: Boolean,
    val pushType: String //脚本当前商品
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(classId)
        out.writeString(couponValue)
        out.writeString(itemName)
        out.writeString(itemNo)
        out.writeString(lessonId)
        out.writeString(liveId)
        // Number is written with Java serialization, so the reader gets back the Number subclass
        // that was written and only casts it to Number.
        out.writeSerializable(livePlatform)
        out.writeDouble(num)
        out.writeDouble(depositAmount)
        out.writeDouble(couponAmount)
        out.writeString(price)
        out.writeString(couponNumber)
        out.writeStringList(propertyGroupIds)
        out.writeString(provinceId)
        // isSaas goes into the Parcel as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isSaas) 1 else 0)
        out.writeString(pushType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrderRequestBody> =
            ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CreateOrderRequestBody> {
        override fun createFromParcel(parcel: Parcel): CreateOrderRequestBody {
            // Each readString result is asserted non-null with !!, so a null string in the stream
            // throws NullPointerException instead of building the object.
            return CreateOrderRequestBody(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Number,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreateOrderRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
