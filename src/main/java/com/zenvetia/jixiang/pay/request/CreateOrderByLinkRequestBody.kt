/*
 * Request body for creating an order from a link, with its amounts and coupon number held as
 * nullable strings.
 */
package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

@Keep
data class CreateOrderByLinkRequestBody(val appCommand: String?, var depositAmount: String?,
                                        var couponAmount: String?, var couponNumber: String?, val number: Int)
