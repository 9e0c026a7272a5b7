/*
 * Holds the order context for a live room returned by the server, such as currency, brand, company
 * and tenant identifiers.
 */
package com.zenvetia.jixiang.pay.response

import androidx.annotation.Keep

@Keep
data class GetLiveRoomOrderInfResponseBody(
    val isSaas: Boolean, //	是否isSaas的直播
    val currency: String,  //	币种
    val brandCode: String,  //	品牌编码
    val companyCode: String, //	公司编码
    val liveGoodsItem: String,  //	直播当前产品编码
    val sourceTenantId: Number,   //来源租户id
    val tenantId: Number //	租户id
)
