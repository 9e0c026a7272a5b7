// Stand-in for the operator one-click auth SDK (com.cmic.gen.sdk), which is not served publicly.
// The device's own number (TelephonyManager line 1, settable under Robolectric) stands for the SIM
// the operator would recognise; the token handed out carries that number, and the server stand-in
// accepts it for that number.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class GenAuthnHelper {
    private static GenAuthnHelper instance;
    private Context context;
    GenAuthThemeConfig themeConfig = new GenAuthThemeConfig.Builder().build();
    GenLoginPageInListener pageInListener;
    final Map<String, View> customViews = new LinkedHashMap<>();
    GenTokenListener tokenListener;
    GenLoginAuthActivity authActivity;

    private GenAuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) instance = new GenAuthnHelper(context);
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) { themeConfig = config; }

    public void setPageInListener(GenLoginPageInListener listener) { pageInListener = listener; }

    /** Adds a view of the app's own (e.g. "other way", "skip") to the auth page. */
    public void addAuthRegistViewConfig(String id, View view) { customViews.put(id, view); }

    public void removeAuthRegistViewConfig(String id) { customViews.remove(id); }

    /** Pre-fetch: tells whether one-click login is possible on this device. */
    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        JSONObject result = result(false);
        // Like the SDK, the answer comes later, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(0, result));
    }

    /** Opens the auth page; its login button hands the token to listener. */
    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        if (deviceNumber() == null) {
            listener.onGetTokenComplete(0, result(false));
            return;
        }
        tokenListener = listener;
        Intent intent = new Intent(context, GenLoginAuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void quitAuthActivity() {
        if (authActivity != null) authActivity.finish();
        authActivity = null;
    }

    /** The result JSON the SDK hands on; with a token only when one is asked for and a SIM is there. */
    JSONObject result(boolean withToken) {
        JSONObject json = new JSONObject();
        String number = deviceNumber();
        try {
            json.put("resultCode", number == null ? "200010" : "103000");
            if (number != null && withToken) {
                json.put("token", "ock." + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE));
            }
            json.put("traceId", Long.toHexString(System.nanoTime()));
        } catch (Exception ignored) {
        }
        return json;
    }

    /** The number masked as the auth page shows it, e.g. 138****8000. */
    String maskedNumber() {
        String n = deviceNumber();
        return n == null || n.length() < 7 ? "" : n.substring(0, 3) + "****" + n.substring(n.length() - 4);
    }

    private String deviceNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            return TextUtils.isEmpty(n) ? null : n;
        } catch (SecurityException e) {
            return null;
        }
    }
}
