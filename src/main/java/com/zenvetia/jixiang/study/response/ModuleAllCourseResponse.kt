/*
 * Groups a generic list of items under one module's id and name.
 */
package com.zenvetia.jixiang.study.response

import androidx.annotation.Keep

@Keep
data class ModuleAllCourseResponse<T>(
	val moduleId: Long,
	val moduleName: String,
	val list: List<T>
)
