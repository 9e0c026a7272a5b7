/*
 * Course list entry whose fields are all required, non-null strings.
 */
package com.zenvetia.jixiang.course.api

import androidx.annotation.Keep

@Keep
data class CourseItem(
    val id: String,
    val coverImage: String,
    val name: String,
    val learnNum: String,
    val itemNo: String,
    val price: String
)
