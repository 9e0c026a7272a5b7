/*
 * Holds one order's status, amount, payment and feature-flag fields as a mutable data class with
 * no logic of its own.
 */
package com.zenvetia.jixiang.mine.response

import androidx.annotation.Keep

@Keep
data class Order(

        var orderNumber: String? = "",
        var itemTitle: String,
        var coverImage: String,
        var orderStatus: String,
        var orderStatusDesc: String,
        var paidAmount: String,
        var unpaidAmount: String,
        var createTime: String,
        var paymentDate: String,
        var payUrl: String,
        var isBlueOceanAppOrderFlag: Boolean,
        var expressFlag: Boolean,
        var appealFlag: Boolean,
        var protocolFlag: Int = 2,
        var invoiceFlag: Boolean,
        var expressNum: String,
        var currencySymbol: String,
        var isSaas: Boolean,
        var tenantId: Long = 0,
        var payFlag: Boolean,
        var appealDetailFlag: Boolean = false,
        var commonOrderSource: Int = 0
)
