/*
 * Holds a user's profile and membership fields so they can pass through Android Parcels.
 * writeToParcel writes all ten fields in declaration order. CREATOR.createFromParcel reads them
 * back in that same order into the primary constructor, so both lists must change together.
 */
package com.zenvetia.jixiang.user.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserInfoResponseBody(
    var avatarUrl: String?,
    var nickName: String?,
    val memberLevel: String?,
    val memberExpirationTime: String?,
    val isMember: Boolean,
    val tenantId: Long,
    val mobileEncry: String?,
    val diskToolUrl: String?,
    val stuId: String? = "0",
    val unionId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(nickName)
        parcel.writeString(memberLevel)
        parcel.writeString(memberExpirationTime)
        // The flag is written as an int, 1 for true and 0 for false; the reader maps any nonzero
        // value back to true.
        parcel.writeInt(if (isMember) 1 else 0)
        parcel.writeLong(tenantId)
        parcel.writeString(mobileEncry)
        parcel.writeString(diskToolUrl)
        // A null stuId is written and read back as null; the "0" default applies only when a
        // caller omits the argument.
        parcel.writeString(stuId)
        parcel.writeString(unionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoResponseBody> {
        override fun createFromParcel(parcel: Parcel): UserInfoResponseBody {
            return UserInfoResponseBody(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfoResponseBody?> {
            return arrayOfNulls(size)
        }
    }
}
