/*
 * Three nullable ids with no defaults, so callers must pass each.
 */
package com.zenvetia.jixiang.study.body

import androidx.annotation.Keep

@Keep
data class CourseQuestionnaireBody(
    val questionnaireId: Int?,
    val relationId: Long?,
    val relationType: Int?
)
