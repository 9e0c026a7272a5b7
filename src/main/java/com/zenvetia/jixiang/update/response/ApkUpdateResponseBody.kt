/*
 * Holds the update-check response that AppUpdateManager caches and hands to the update route, with
 * Parcelable written by hand. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so changing one side without the other shifts every later field.
 */
package com.zenvetia.jixiang.update.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ApkUpdateResponseBody(
    val id: Long,
    val version: String?,
    val sdkPath: String?,       // SDK 下载路径
    val sdkSize: Long,          // SDK 文件大小
    val title: String?,
    val context: java.util.ArrayList<String>?,
    val type: Int,
) : Parcelable {

    /**
     * 构造函数
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readLong(),
        source.readString(),
        source.createStringArrayList(),
        source.readInt()
    )

    /**
     * Zero, as no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(version)
        dest.writeString(sdkPath)
        dest.writeLong(sdkSize)
        dest.writeString(title)
        // A null list is written as a null marker, so createStringArrayList gives null back.
        dest.writeStringList(context)
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkUpdateResponseBody?> = object :
            Parcelable.Creator<ApkUpdateResponseBody?> {
            /**
             * 反序列化
             */
            override fun createFromParcel(source: Parcel): ApkUpdateResponseBody? {
                // Always builds an object, even though the return type allows null.
                return ApkUpdateResponseBody(source)
            }

            override fun newArray(size: Int): Array<ApkUpdateResponseBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
