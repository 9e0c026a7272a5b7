/*
 * Wraps the list of Sku entries that a response body returns.
 */
package com.zenvetia.jixiang.login.response

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SkuListResponseBody(
    val skuList: ArrayList<Sku>
)
