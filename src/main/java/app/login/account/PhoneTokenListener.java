/*
 * Receives the operator SDK's token result, logs the request code and the raw JSON, and reports to
 * the phone-info callback whether one-click login is available. The JSON is mapped to a body
 * object, and its result code alone decides success. Success is reported with an empty message. A
 * failure carries either the result code, a fixed parse-error message, or an empty message when no
 * JSON arrived.
 */
package app.login.account;

import android.text.TextUtils;
import android.util.Log;

import com.cmic.gen.sdk.auth.GenTokenListener;
import com.zenvetia.jixiang.login.LoginOperatorUtil;
import com.zenvetia.jixiang.login.MobilePhoneInfoBody;

import course.JsonUtil;

import org.json.JSONObject;

public final class PhoneTokenListener implements GenTokenListener {
    public final LoginOperatorUtil.Companion.PhoneInfoCallback listener;

    public PhoneTokenListener(LoginOperatorUtil.Companion.PhoneInfoCallback phoneInfoCallback) {
        this.listener = phoneInfoCallback;
    }

    @Override
    public final void onGetTokenComplete(int i, JSONObject jSONObject) {
        LoginOperatorUtil.Companion.PhoneInfoCallback listener = this.listener;
        String codeMessage = "SDKRequestCode: " + i;
        if (!TextUtils.isEmpty(codeMessage)) {
            Log.d("APP_LOG", codeMessage);
        }
        if (jSONObject != null) {
            String infoMessage = "getPhoneInfo: " + jSONObject;
            if (!TextUtils.isEmpty(infoMessage)) {
                Log.d("APP_LOG", infoMessage);
            }
            try {
                // Any exception here, including a parse failure or a null body, is reported as a
                // failure with a fixed message instead of being thrown back to the SDK.
                MobilePhoneInfoBody body = (MobilePhoneInfoBody) JsonUtil.gson.fromJson(jSONObject.toString(), MobilePhoneInfoBody.class);
                // "103000" is the operator SDK's success code
                if ("103000".equals(body.getResultCode())) {
                    listener.onResult("", true);
                } else {
                    // The SDK result code itself becomes the failure message, so different error
                    // kinds stay distinguishable.
                    listener.onResult(body.getResultCode(), false);
                }
            } catch (Exception e) {
                listener.onResult("\u4e00\u952e\u767b\u5f55\u89e3\u6790\u5f02\u5e38", false);
            }
        }
        // A missing payload is a failure with an empty message, which only the false flag tells
        // apart from success.
        if (jSONObject == null) {
            listener.onResult("", false);
        }
    }
}
