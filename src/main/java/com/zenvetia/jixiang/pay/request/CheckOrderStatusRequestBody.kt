/*
 * Request body for checking an order's status, kept from shrinking by @Keep.
 */
package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

@Keep
data class CheckOrderStatusRequestBody(var orderNumber: String, val tenantId: Long, val isSaas:Boolean)
