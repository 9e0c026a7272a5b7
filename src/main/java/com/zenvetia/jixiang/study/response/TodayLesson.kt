/*
 * Describes one lesson as both a multi-item list entry and a Parcelable. writeToParcel writes the
 * constructor fields, and LessonCreator reads them back in the same order. Each nullable number is
 * preceded by a 0/1 presence flag, so both sides must change together. roomStatus, serverTime and
 * countdownSeconds live in the class body, so they are not parceled and return to their defaults
 * after unparceling. itemType turns roomStatus into a view type.
 */
package com.zenvetia.jixiang.study.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class TodayLesson(
        val duration: Long? = 0,
        val endTime: String? = null,
        val id: Long? = 0,

        val lessonName: String? = null,

        val lessonType: Int? = 0,

        val liveId: String? = null,
        val replayId: String? = null,
        val reserveLessonDescUrl: String? = null,
        val resourceId: String? = null,
        val roundsId: Int? = 0,
        val startTime: String? = null,

        val startTimeValue: Long = 0,
        val teachEmail: String? = null,
        val teachPicture: String? = null,
        val teacherName: String? = null,
        val tenantId: Long? = 0,
        val videoUrl: String? = null,
        val needMobile: Boolean? = false//是否需要留学员手机号

) : MultiItemEntity,Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Write order must match the constructor argument order that createFromParcel reads. A
         * nullable Long or Int becomes either a single 0 for null, or a 1 followed by the value.
         * Nullable strings go straight through writeString.
         */
        override fun writeToParcel(parcel: Parcel, i: Int) {
                if (duration == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeLong(duration)
                }
                parcel.writeString(endTime)
                if (id == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeLong(id)
                }
                parcel.writeString(lessonName)
                if (lessonType == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(lessonType)
                }
                parcel.writeString(liveId)
                parcel.writeString(replayId)
                parcel.writeString(reserveLessonDescUrl)
                parcel.writeString(resourceId)
                if (roundsId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(roundsId)
                }
                parcel.writeString(startTime)
                // startTimeValue is non-null, so it is written without a presence flag.
                parcel.writeLong(startTimeValue)
                parcel.writeString(teachEmail)
                parcel.writeString(teachPicture)
                parcel.writeString(teacherName)
                if (tenantId == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeLong(tenantId)
                }
                parcel.writeString(videoUrl)
                // needMobile takes two ints: the presence flag, then 1 for true or 0 for false.
                // For example, false writes 1 then 0, and null writes only 0.
                if (needMobile == null) {
                        parcel.writeInt(0)
                }else{
                        parcel.writeInt(1)
                        parcel.writeInt(if (needMobile) 1 else 0)
                }
        }
        class LessonCreator : Parcelable.Creator<TodayLesson> {
                /**
                 * Each conditional reads the flag before the value, so the reads consume exactly
                 * what writeToParcel wrote. Any change in order would shift every later field.
                 */
                override fun createFromParcel(param: Parcel): TodayLesson {
                return TodayLesson(
                        if (param.readInt() == 0) null else param.readLong(),
                        param.readString(),
                        if (param.readInt() == 0) null else param.readLong(),
                        param.readString(),
                        if (param.readInt() == 0) null else param.readInt(),
                        param.readString(),
                        param.readString(),
                        param.readString(),
                        param.readString(),

                        if (param.readInt() == 0) null else param.readInt(),
                        param.readString(),
                        param.readLong(),
                        param.readString(),
                        param.readString(),
                        param.readString(),

                        if (param.readInt() == 0) null else param.readLong(),
                        param.readString(),
                        if (param.readInt() == 0) null else param.readInt() != 0
                )
        }

        override fun newArray(i: Int): Array<TodayLesson?> {
                return arrayOfNulls(i)
        }

        }
        /**
         * 1:直播未开始 2：正在直播 0:直播完毕可看回放
         */
        var roomStatus: Int = 0

        /**
         * serverTime and countdownSeconds sit outside the constructor, so data-class equals,
         * hashCode and copy ignore them.
         */
        var serverTime: Long = 0L
        var countdownSeconds: Long?=null

        /**
         * Maps roomStatus to a view type: 1 gives 1, 2 or 3 give 2, 4 or 5 give 3, and anything
         * else, including the default 0, gives 0. For example, roomStatus 3 yields 2.
         */
        override val itemType: Int
                get() = when (roomStatus) {
                        1 -> 1
                        2, 3 -> 2
                        4, 5 -> 3
                        else -> 0
                }

        companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<TodayLesson> = LessonCreator()
        }
}
