/*
 * Holds the page number and page size as a paging request body.
 */
package com.zenvetia.jixiang.mine.request

import androidx.annotation.Keep

@Keep
data class OrderListRequestBody(
    val pageNum: Number,
    val pageSize: Number
)
