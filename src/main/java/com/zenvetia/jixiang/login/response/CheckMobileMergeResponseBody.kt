/*
 * Response payload holding an Int needMerge value whose constructor default is 0.
 */
package com.zenvetia.jixiang.login.response

import androidx.annotation.Keep

@Keep
data class CheckMobileMergeResponseBody(
    val needMerge: Int = 0
)
