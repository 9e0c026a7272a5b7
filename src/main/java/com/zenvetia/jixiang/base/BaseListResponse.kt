/*
 * Page metadata for a list reply. The list field sits outside the constructor, so it is left out
 * of data-class equality, copy and toString.
 */
package com.zenvetia.jixiang.base

import androidx.annotation.Keep

@Keep
data class BaseListResponse<T>(
        val total: Int,
        val pageNum: Int,
        val pageSize: Int
) {
    val list: List<T>? = null


}
