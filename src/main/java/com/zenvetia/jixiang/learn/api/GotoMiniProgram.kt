/*
 * Carries one nullable URL string, kept by @Keep through code shrinking.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class GotoMiniProgram(
    val gotoMiniProgramUrl: String?,
)
