/*
 * Holds a page index and a count per page as a paging request body.
 */
package com.zenvetia.jixiang.mine.request

import androidx.annotation.Keep

@Keep
data class PrepaymentListRequestBody(
    val pageIndex: Number,
    val countPerPage: Number
)
