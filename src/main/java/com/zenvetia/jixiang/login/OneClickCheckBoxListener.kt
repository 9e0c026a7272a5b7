/*
 * Agreement checkbox hook for the one-click auth page. When onLoginClick arrives with a null JSON
 * object, it asks the user to tick the agreement. A non-null object is ignored.
 */
package com.zenvetia.jixiang.login

import android.content.Context
import com.cmic.gen.sdk.view.GenCheckBoxListener
import org.json.JSONObject
import toast.ToastUtil

class OneClickCheckBoxListener : GenCheckBoxListener {
    override fun onLoginClick(context: Context?, jsonObject: JSONObject?) {
        if (jsonObject == null) {
            ToastUtil.show("请勾选协议")
        }
    }

}
