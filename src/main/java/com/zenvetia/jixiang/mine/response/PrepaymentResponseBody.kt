/*
 * Groups a deposit's state, order number, amount, currency details, payment URL and tenant flags
 * into one mutable data class. Only itemName and mainPicUrl are nullable and default to null, so
 * every other field must be supplied.
 */
package com.zenvetia.jixiang.mine.response

import androidx.annotation.Keep

@Keep
data class PrepaymentResponseBody(
    /**
     * 订金状态
     */
    var depositState: String,

    /**
     * 支付订单号
     */
    var depositNo: String,

    /**
     * 订金金额
     */
    var depositAmount: String,

    /**
     * 支付状态描述
     */
    var depositStateDesc: String,

    /**
     * 项目名称
     */
    var purpose: String,

    /**
     * 货币类型
     */
    var currency: String,

    /**
     * 货币类型描述
     */
    var currencyDesc: String,

    /**
     * 货币符号
     */
    var currencySymbol: String,

    /**
     * 支付url
     */
    var url: String,

    /**
     * 课程名称
     */
    var itemName: String? = null,

    /**
     * 课程图片
     */
    var mainPicUrl: String? = null,

    /**
     * 是否是saas
     */
    var isSaas: Boolean,

    /**
     * 租户id
     */
    var tenantId: Long,

    var payFlag: Boolean
)
