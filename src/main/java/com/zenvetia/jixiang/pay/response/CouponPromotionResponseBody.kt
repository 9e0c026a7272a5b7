/*
 * Carries a coupon's number, type code, promotion value and currency type.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class CouponPromotionResponseBody(
    val typeCode: String,
    val promotionValue: String,
    var currencyType: Int,
    val couponNumber: String)
