/*
 * Handles the Flutter method-channel call "submitCollectInfo" by gathering feedback fields from
 * the call's arguments. It adds a hand-built JSON description of the user and device, taken from
 * MMKV storage and the Build constants. It attaches a tenant id when the stored one parses, and
 * posts the body through CourseApi. The reply is never given through result; the response LiveData
 * is observed by a FlutterObserverAdapter built from the same activity and engine the handler
 * holds. Calls with any other method name do nothing.
 */
package com.zenvetia.jixiang.flutter;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.zenvetia.jixiang.user.response.UserInfoResponseBody;
import com.tencent.mmkv.MMKV;
import com.qingzhou.platform.R;

import api.CourseApi;
import course.AppStorage;
import network.ServiceFactory;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class FeedbackCollectHandler implements MethodChannel.MethodCallHandler {
    /**
     * Serves as the LiveData lifecycle owner and as the source of the app name string.
     */
    public final FlutterMainActivity activity;
    /**
     * Only passed on to the observer adapter that receives the submit response.
     */
    public final FlutterEngine flutterEngine;

    public FeedbackCollectHandler(FlutterMainActivity flutterMainActivity, FlutterEngine engine) {
        activity = flutterMainActivity;
        flutterEngine = engine;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if ("submitCollectInfo".equals(methodCall.method)) {
            // A new service instance is created on every submit call.
            CourseApi api = (CourseApi) ServiceFactory.createService(CourseApi.class, "https://feedback.example/", 0L, 28);
            String type = (String) methodCall.argument("type");
            String content = (String) methodCall.argument("content");
            String contact = (String) methodCall.argument("contact");
            List pics = (List) methodCall.argument("pics");
            MMKV mmkv = AppStorage.store;
            String storedUserId = mmkv.decodeString("user_id", "");
            // A null from storage becomes "", so the userId value in the JSON is never the text
            // null.
            String userId = storedUserId == null ? "" : storedUserId;
            UserInfoResponseBody userInfo = mmkv.decodeParcelable("user_info", UserInfoResponseBody.class);
            StringBuffer appInfo = new StringBuffer("{");
            appInfo.append("\"userId\":\"" + userId + "\"");
            // JSONObject.quote escapes quotes and control characters in the nickname. With no
            // stored user_info, String.valueOf(null) yields "null", which is sent as the quoted
            // text "null".
            appInfo.append(",\"nickName\":" + JSONObject.quote(String.valueOf(userInfo != null ? userInfo.getNickName() : null)));
            appInfo.append(",\"appName\":\"" + activity.getString(R.string.app_name) + "\"");
            appInfo.append(",\"bundleId\":\"com.example.platform\",\"versionName\":\"2.0.10\",\"versionCode\":\"39\",\"osType\":\"Android\"");
            appInfo.append(",\"uid\":\"" + android.os.Process.myUid() + "\"");
            appInfo.append(",\"device\":\"" + Build.MODEL + "\"");
            appInfo.append(",\"osVersion\":\"" + Build.VERSION.RELEASE + "\"");
            appInfo.append("}");
            String appInfoLog = "dev Android appInfo: " + appInfo;
            if (!TextUtils.isEmpty(appInfoLog)) {
                Log.e("EXAMPLE_APP", appInfoLog);
            }
            // appInfo is passed as a string of JSON, not as an object.
            FeedbackCollectRequestBody body = new FeedbackCollectRequestBody(type, "com.example.platform", content, contact, appInfo.toString());
            // setPics is called only for a non-null list, and only its first element is logged.
            if (pics != null) {
                body.setPics(pics);
                if (!pics.isEmpty()) {
                    String picsLog = "dev Android pics: " + (String) pics.get(0);
                    if (!TextUtils.isEmpty(picsLog)) {
                        Log.e("EXAMPLE_APP", picsLog);
                    }
                }
            }
            // Stored tenant ids carry a leading "s"/"S" before the number
            String tenantIdStr = mmkv.decodeString("tenant_id_str", "");
            // -1 marks a missing tenant id. For example, "s123" gives 123. "S" alone (length 1),
            // "sabc" and "123" (no prefix) give -1. "s-1" also parses to -1 and is therefore left
            // off the body.
            int tenantId;
            if (tenantIdStr != null && tenantIdStr.length() > 1 && (StringsKt.startsWith(tenantIdStr, "s", false) || StringsKt.startsWith(tenantIdStr, "S", false))) {
                String number = tenantIdStr.substring(1);
                Integer parsed = StringsKt.toIntOrNull(number);
                if (parsed != null) {
                    tenantId = parsed;
                } else {
                    tenantId = -1;
                }
            } else {
                tenantId = -1;
            }
            if (tenantId != -1) {
                body.setTenantId(tenantId);
            }
            LiveData data = api.submitFeedback(body);
            // LiveData delivers the response only while the activity is active and drops the
            // observer when the activity is destroyed.
            data.observe(activity, new FlutterMainActivity.FlutterObserverAdapter(activity, flutterEngine));
        }
    }
}
