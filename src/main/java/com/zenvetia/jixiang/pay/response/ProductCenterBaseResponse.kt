/*
 * Wraps any response: code defaults to -1, errorMsg and data to null.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class ProductCenterBaseResponse<T>(
    val code: Int = -1,
    val errorMsg: String? = null,
    val data: T? = null
)
