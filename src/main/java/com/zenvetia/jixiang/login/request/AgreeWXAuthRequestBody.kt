/*
 * Auth code request. isPlatformApp is fixed at 1 in the class body, so it is left out of equals
 * and copy.
 */
package com.zenvetia.jixiang.login.request

import androidx.annotation.Keep

@Keep
data class AgreeWXAuthRequestBody(
    val code: String,
    val applicationId: String? = null,
) {
    @Suppress("unused")
    val isPlatformApp: Int = 1
}
