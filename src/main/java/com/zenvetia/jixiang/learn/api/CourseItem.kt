/*
 * Carries one course entry, whose fields are mostly nullable with defaults, and flattens it into
 * an Android Parcel. writeToParcel writes the fields in constructor order, and CourseItemCreator
 * reads them back in that same order. Each nullable number, the nullable Boolean and the lesson
 * list are written after an int flag, 0 for null and 1 for present. Adding, removing or reordering
 * a field on one side alone misaligns every later read.
 */
package com.zenvetia.jixiang.learn.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zenvetia.jixiang.study.response.TodayLesson

@Keep
data class CourseItem(
    val courseType: Int? = 1,
    val id: String? = "",
    val name: String? = "",
    // 课程类目名称
    val categoryName: String? = "",
    val coverImg: String? = "",
    val classStatus: Int? = 0,
    val classStatusDesc: String? = "",
    val classId: Long? = null,
    val className: String? = "",
    val roundsId: Long? = 0,
    val roundsName: String? = "",
    val startTime: String? = "",
    val orderNumber: String? = "",
    // 最近学习的课程ID
    val latestLessonId: String? = "",
    // 最近学习的课程名称
    val latestLessonName: String? = "",
    val latestRound: Boolean? = false,
    val questionnaireName: String? = "",
    val questionnaireId: Int? = 0,
    val todayLessonList: List<TodayLesson>? = null,
    val isNeedUserBindMobile: Boolean = false
) :
    Parcelable {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable Long such as classId takes one int 0 when null; when it is 42, it takes int 1 and
     * then long 42.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (courseType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(courseType)
            }
            writeString(id)
            writeString(name)
            writeString(categoryName)
            writeString(coverImg)
            if (classStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(classStatus)
            }
            writeString(classStatusDesc)
            if (classId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(classId)
            }
            writeString(className)
            if (roundsId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(roundsId)
            }
            writeString(roundsName)
            writeString(startTime)
            writeString(orderNumber)
            writeString(latestLessonId)
            writeString(latestLessonName)
            if (latestRound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int, so true becomes 1 and false becomes 0.
                writeInt(if (latestRound) 1 else 0)
            }
            writeString(questionnaireName)
            if (questionnaireId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(questionnaireId)
            }
            // The list is written as the flag, then the size, then each TodayLesson through its
            // own writeToParcel, so TodayLesson.CREATOR must read what that method writes.
            if (todayLessonList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(todayLessonList.size)
                todayLessonList.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            // This field is non-nullable, so it is written as a bare 0 or 1 with no presence flag.
            writeInt(if (isNeedUserBindMobile) 1 else 0)
        }
    }

    class CourseItemCreator : Parcelable.Creator<CourseItem> {
        override fun createFromParcel(source: Parcel): CourseItem {
            return source.run {
                // Arguments are positional and evaluated left to right, so each readInt() flag is
                // consumed before its value.
                CourseItem(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    if (readInt() == 0) null else readLong(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt() != 0,
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) {
                        null
                    } else {
                        // The count read from the parcel sizes the list, and exactly that many
                        // lessons are read.
                        val count = readInt()
                        ArrayList<TodayLesson>(count).apply {
                            repeat(count) {
                                add(TodayLesson.CREATOR.createFromParcel(source))
                            }
                        }
                    },
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<CourseItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CourseItem> = CourseItemCreator()
    }
}
