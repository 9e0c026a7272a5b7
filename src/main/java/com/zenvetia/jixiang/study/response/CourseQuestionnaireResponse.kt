/*
 * Holds only a questionnaire link, with @Keep stopping code shrinking from renaming it.
 */
package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep

@Keep
class CourseQuestionnaireResponse(
	val questionnaireUrl: String // 问卷链接
)
