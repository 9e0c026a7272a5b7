/*
 * Mutable, nullable fields are filled one by one, and confirmMerge starts at 0.
 */
package com.zenvetia.jixiang.login.request

import androidx.annotation.Keep

@Keep
class BindMobileRequestBody {
    var loginToken: String? = null
    var mobile: String? = null
    var nationCode:String? = null
    var smsCode: String? = null
    var confirmMerge: Int = 0
}
