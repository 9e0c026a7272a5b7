/*
 * Packs a lesson id, a name and an optional course item so they can travel between Android
 * components as a Parcelable. Writing and reading must keep the same field order, and a 0 or 1 int
 * flag marks whether the course item follows.
 */
package com.zenvetia.jixiang.course

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zenvetia.jixiang.learn.api.CourseItem

@Keep
class CommandCourseRouterBody(
    val lessonId: String? = "",
    val name: String? = "",
    val courseItem: CourseItem? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lessonId)
        out.writeString(name)
        // The marker int lets the reader tell a null item from a present one, since the item's own
        // fields are written inline after it.
        if (courseItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            courseItem.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("Unused")
        val CREATOR: Parcelable.Creator<CommandCourseRouterBody> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CommandCourseRouterBody> {
        override fun createFromParcel(parcel: Parcel): CommandCourseRouterBody {
            return CommandCourseRouterBody(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CourseItem.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CommandCourseRouterBody?> {
            return arrayOfNulls(size)
        }
    }

}
