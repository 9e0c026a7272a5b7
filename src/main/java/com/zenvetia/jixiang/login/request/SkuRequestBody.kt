/*
 * Request payload holding a non-null list of Long values named skuList.
 */
package com.zenvetia.jixiang.login.request

import androidx.annotation.Keep

@Keep
data class SkuRequestBody(
        val skuList: List<Long>
)
