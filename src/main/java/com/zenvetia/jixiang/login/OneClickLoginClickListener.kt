/*
 * Stores the clicking context in a shared ObjectRef so that holders of the same reference can
 * reach the auth page's activity. It then toasts a binding or login progress message, chosen by
 * isBinding.
 */
package com.zenvetia.jixiang.login

import android.app.Activity
import android.content.Context
import com.cmic.gen.sdk.view.GenLoginClickListener
import toast.ToastUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class OneClickLoginClickListener(
    private val activityRef: Ref.ObjectRef<Activity?>,
    private val isBinding: Boolean
) : GenLoginClickListener {
    override fun onLoginClickStart(context: Context?, jsonObject: JSONObject?) {
        // The safe cast stores null when the context is not an Activity.
        activityRef.element = context as? Activity
        if (isBinding) {
            ToastUtil.show("绑定中")
        } else {
            ToastUtil.show("登录中")
        }
    }

    override fun onLoginClickComplete(context: Context?, jsonObject: JSONObject?) {
    }

}
