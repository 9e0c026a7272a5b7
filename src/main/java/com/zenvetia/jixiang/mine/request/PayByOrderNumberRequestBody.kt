/*
 * Wraps the single order number string as a request body.
 */
package com.zenvetia.jixiang.mine.request

import androidx.annotation.Keep

@Keep
data class PayByOrderNumberRequestBody(
    val orderNumber: String
)
