/*
 * Shows the dialog's container once the phone-info check reports that login is possible. A false
 * result changes nothing, and errMsg is not used.
 */
package com.zenvetia.jixiang.login

import android.view.View

class HalfLoginBottomDialogStateListener(private val dialog: HalfLoginBottomDialog) :
    LoginOperatorUtil.Companion.PhoneInfoCallback {
    override fun onResult(errMsg: String, canLogin: Boolean) {
        if (canLogin) {
            dialog.binding.container.visibility = View.VISIBLE
        }
    }
}
