package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep
import k9.b_2

@Keep
data class CourseDetailResponse(
	val id: Long,
	@b_2("name")
	val title: String,
	val roundsName: String,
	val totalDuration: Int,
	val todayLessonList: List<TodayLesson>
)
