/*
 * Creates the deposit request and makes it Parcelable so it can travel in a Bundle or Intent.
 */
package com.zenvetia.jixiang.pay.request

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CreateDepositRequestBody(
        var brandCode: String,
        val classId: Long,
        var companyCode: String,
        var currency: String,
        val depositAmount: Double,
        var depositNo: String,
        var isSaas: Boolean,
        val lessonId: Long,
        var liveGoodsItem: String,
        val liveId: String,
        val livePlatform: Number,
        val pushType: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateDepositRequestBody> {
        /**
         * Fields are read in the same order writeToParcel writes them. A change on one side must
         * be matched on the other, or values shift into the wrong fields. Each string is asserted
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): CreateDepositRequestBody =
                CreateDepositRequestBody(parcel.readString()!!, parcel.readLong(), parcel.readString()!!,
                        parcel.readString()!!, parcel.readDouble(), parcel.readString()!!, parcel.readInt() != 0,
                        parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readSerializable() as Number,
                        parcel.readString()!!
                )

        override fun newArray(size: Int): Array<CreateDepositRequestBody?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandCode)
        dest.writeLong(classId)
        dest.writeString(companyCode)
        dest.writeString(currency)
        dest.writeDouble(depositAmount)
        dest.writeString(depositNo)
        // The boolean is written as an int: 1 means true and 0 means false. On read, any nonzero
        // value counts as true.
        dest.writeInt(if (isSaas) 1 else 0)
        dest.writeLong(lessonId)
        dest.writeString(liveGoodsItem)
        dest.writeString(liveId)
        // livePlatform is a Number, so it goes as Serializable and is cast back on read, which
        // keeps its concrete type, such as Int.
        dest.writeSerializable(livePlatform)
        dest.writeString(pushType)
    }
}
