/*
 * Request body for looking up coupon promotions by item number.
 */
package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

@Keep
data class CouponPromotionRequestBody(val itemNo: String)
