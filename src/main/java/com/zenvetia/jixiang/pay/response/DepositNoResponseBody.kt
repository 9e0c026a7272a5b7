/*
 * Wraps the deposit number, the only field of this response.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class DepositNoResponseBody(
    val depositNo: String) {
}
