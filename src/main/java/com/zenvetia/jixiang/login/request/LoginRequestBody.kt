/*
 * The device and OS fields default from Build, for example osVersion "34" from SDK_INT.
 * @JvmOverloads gives Java callers the shorter constructors.
 */
package com.zenvetia.jixiang.login.request

import android.os.Build
import androidx.annotation.Keep

@Keep
data class LoginRequestBody @JvmOverloads constructor(
    val loginType: Int,
    val applicationId: String? = null,
    val device: String = Build.MODEL,
    val os: String = "android",
    val isPlatformApp: Int = 1,
    val osVersion: String = Build.VERSION.SDK_INT.toString(),
) {
    /**
     * These are set after construction and are not part of equals or copy.
     */
    var loginToken: String? = null
    var unionId: String? = null
    var avatarUrl: String? = null
    var nickName: String? = null
    var smsCode: String? = null
    var mobile: String? = null
    var nationCode:String? = null
}
