package com.youzan.androidsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the shop SDK (com.youzan.androidsdk, not served by any registry). init checks the
 * credentials and reports readiness on the main thread; yzlogin issues a session token for the
 * app user (the open id is derived from shop client id and user id, so it is stable per user);
 * userLogout drops the session. No shop server is contacted.
 */
public final class YouzanSDK {
    private static InitConfig config;
    private static YouzanToken session;

    private YouzanSDK() {
    }

    public static void init(Context context, InitConfig initConfig) {
        boolean ok = initConfig.clientId != null && !initConfig.clientId.isEmpty()
                && initConfig.appKey != null && !initConfig.appKey.isEmpty() && initConfig.adapter != null;
        config = ok ? initConfig : null;
        InitCallBack callBack = initConfig.initCallBack;
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callBack.readyCallBack(ok, ok ? "init success" : "missing client id, app key or adapter"));
        }
    }

    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        InitConfig current = config;
        if (current == null) {
            callback.onFail("sdk not initialised", -1);
            return;
        }
        if (openUserId == null || openUserId.isEmpty()) {
            callback.onFail("openUserId is empty", -2);
            return;
        }
        String yzOpenId = UUID.nameUUIDFromBytes((current.clientId + ":" + openUserId).getBytes()).toString();
        String access = UUID.randomUUID().toString();
        session = new YouzanToken(access, "yz_session", access, yzOpenId, 0, "login success");
        callback.onSuccess(session);
    }

    public static void userLogout(Context context) {
        session = null;
    }
}
