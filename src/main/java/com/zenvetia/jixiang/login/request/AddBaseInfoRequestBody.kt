/*
 * Carries a sex value and a birthday string, and @Keep protects it from code shrinking.
 */
package com.zenvetia.jixiang.login.request

import androidx.annotation.Keep

@Keep
data class AddBaseInfoRequestBody(
    val sex: Int,
    val birthDay: String
)
