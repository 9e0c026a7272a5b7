/*
 * Request body whose only field, clientType, defaults to android.
 */
package com.zenvetia.jixiang.user.request

import androidx.annotation.Keep

@Keep
data class ImUserSigRequestBody(
    val clientType: String="android"
)
