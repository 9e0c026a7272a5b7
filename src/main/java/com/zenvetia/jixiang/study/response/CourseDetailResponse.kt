/*
 * Carries one course's details; Gson fills title from the JSON key "name", alongside today's
 * lessons.
 */
package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourseDetailResponse(
	val id: Long,
	@SerializedName("name")
	val title: String,
	val roundsName: String,
	val totalDuration: Int,
	val todayLessonList: List<TodayLesson>
)
