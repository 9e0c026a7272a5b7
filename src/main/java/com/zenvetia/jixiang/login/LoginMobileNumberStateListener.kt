/*
 * Makes the mobile-number activity's title visible when the phone-info check reports that login is
 * possible. A false result leaves the view unchanged.
 */
package com.zenvetia.jixiang.login

import android.view.View

class LoginMobileNumberStateListener(private val activity: LoginMobileNumberActivity) : LoginOperatorUtil.Companion.PhoneInfoCallback {
    override fun onResult(errMsg: String, canLogin: Boolean) {
        if (canLogin) {
            activity.binding.titleText.visibility = View.VISIBLE
        }
    }

}
