/*
 * Wraps the single order number string returned by the server.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class OrderNoResponseBody(val orderNo: String)
