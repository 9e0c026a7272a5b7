/*
 * Request body with advertisement id, type and tenant id; id defaults to 0.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class UploadAdvertiseRequestBody(
    val id: Long? = 0,//广告id
    val type: String,
    val tenantId: Long//企业id
) {

}
