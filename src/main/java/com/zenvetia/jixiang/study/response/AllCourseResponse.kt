/*
 * Holds one lesson of a course listing for a multi-type list adapter; extra mutable fields outside
 * the constructor track material count, download and display state.
 */
package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class AllCourseResponse(
	val duration: Long,
	val endTime: String,
	val id: Long,
	val lessonName: String,
	val lessonType: Int,
	val liveId: String,
	val replayId: String,
	val reserveLessonDescUrl: String,
	val resourceId: String,
	var roomStatus: Int,
	val startTime: String,
	val startTimeValue: Long,
	val teachEmail: String,
	val teachPicture: String,
	val teacherName: String,
	val tenantId: Long,
	val videoUrl: String,
	val attendRate: Int,
	val livePlatform: Int,
	val questionnaireId: Int,
	val questionnaireName: String,
	val needMobile: Boolean,
	val latestLesson: Boolean? = false
) : MultiItemEntity {
	var materialCount: Int = 0
	var downloadDone: Boolean = false
	var startTimeVisible: Int? = null

	var courseSequence: String ?= null

	// Maps the room status onto the list item type.
	override val itemType: Int
		get() = when (roomStatus) {
			// Read on each access, so changing roomStatus moves the item: status 3 gives type 2,
			// status 7 gives type 0.
			1 -> 1
			2, 3 -> 2
			4, 5 -> 3
			else -> 0
		}
}
