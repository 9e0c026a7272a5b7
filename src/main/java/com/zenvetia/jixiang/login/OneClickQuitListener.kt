/*
 * onSuccess closes the one-click SDK's authorization page for the given activity; onError does
 * nothing.
 */
package com.zenvetia.jixiang.login

import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.zenvetia.jixiang.base.BaseActivity

/**
 * 一键登录退出授权页面
 */
class OneClickQuitListener(
    private val activity: BaseActivity,
) : LoginOperatorUtil.Companion.LoginResultCallback {
    override fun onSuccess() {
        GenAuthnHelper.getInstance(activity).quitAuthActivity()
    }

    override fun onError(message: String) {
    }

}
