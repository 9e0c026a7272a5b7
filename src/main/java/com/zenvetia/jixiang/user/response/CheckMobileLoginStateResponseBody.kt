/*
 * Wraps one required boolean flag; @Keep stops shrinking from renaming it.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class CheckMobileLoginStateResponseBody(
    val noMobileRight: Boolean
)
