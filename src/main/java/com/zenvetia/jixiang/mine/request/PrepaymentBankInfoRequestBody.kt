/*
 * Holds a deposit number, student name, bank and card details and a tenant id.
 */
package com.zenvetia.jixiang.mine.request

import androidx.annotation.Keep

@Keep
data class PrepaymentBankInfoRequestBody(
    val depositNo: String,
    val studentName: String,
    val bankName: String,
    val creditCardNo: String,
    val depositBankName: String,
    val tenantId: Long
){
    /**
     * Because it is declared in the body, it is left out of equals, hashCode, copy and toString,
     * and only this class may set it.
     */
    var mobile: String? = null
        private set
}
