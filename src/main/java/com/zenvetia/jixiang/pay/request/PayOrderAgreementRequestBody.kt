/*
 * Holds an optional province id, defaulting to 0, and item number.
 */
package com.zenvetia.jixiang.pay.request

import androidx.annotation.Keep

@Keep
data class PayOrderAgreementRequestBody(val provinceId: Int? = 0, val itemNo: String? = null)
