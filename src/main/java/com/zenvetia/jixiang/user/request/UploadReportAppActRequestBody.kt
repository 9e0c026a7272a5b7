/*
 * Action body whose lesson, material, unlockState and tenant fields are set after construction.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class UploadReportAppActRequestBody(
    val type: String,//操作类型
    val mivoDor: String,
    ) {
    var lessonId: Long = 0//课时id
    var materialId: Long = 0//素材Id
    var unlockState: String = ""
    var tenantId: Long = 0
}
