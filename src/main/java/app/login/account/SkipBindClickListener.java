/*
 * Performs the same skip-binding login as the bind-phone screen's skip action, but takes the
 * profile fields from constructor arguments instead of from that activity. A click records a skip
 * analytics event, then builds a type-5 login request from the stored tenant id and the WeChat
 * union id, avatar and nickname. The request is sent asynchronously, and its result goes to a
 * one-click login callback.
 */
package app.login.account;

import android.view.View;

import com.zenvetia.jixiang.base.BaseActivity;
import com.zenvetia.jixiang.login.LoginManagerCallback;
import com.zenvetia.jixiang.login.OneClickLoginCallback;
import com.zenvetia.jixiang.login.request.LoginRequestBody;
import com.umeng.analytics.MobclickAgent;

import course.AppStorage;
import login.api.LoginApi;
import network.ServiceFactory;
import app.net.api.AppApiService;

import java.util.HashMap;

public final class SkipBindClickListener implements View.OnClickListener {
    public final BaseActivity $context;
    public final String $unionId;
    public final String $avatarUrl;
    public final String $nickName;

    public SkipBindClickListener(BaseActivity baseActivity, String str, String str2, String str3) {
        this.$context = baseActivity;
        this.$unionId = str;
        this.$avatarUrl = str2;
        this.$nickName = str3;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity context = this.$context;
        HashMap<String, Object> map = new HashMap<>();
        map.put("bind_action", "skip");
        MobclickAgent.onEventObject(context, "wechat_bind_phone_click", map);
        // The tenant id is read at click time, so a value stored after construction is still used;
        // when none is stored, null is passed.
        LoginRequestBody body = new LoginRequestBody(5, AppStorage.store.decodeString("tenant_id_str", null));
        body.setUnionId($unionId);
        body.setAvatarUrl($avatarUrl);
        body.setNickName($nickName);
        // Unlike the bind-phone listener, completion goes to a one-click login callback bound to
        // this context.
        OneClickLoginCallback callback = new OneClickLoginCallback(context);
        LoginApi loginApi = (LoginApi) ServiceFactory.create(LoginApi.class, "https://api-app.example/", 30L);
        AppApiService appApiService = (AppApiService) ServiceFactory.create(AppApiService.class, "https://api-app.example/", 30L);
        loginApi.login(body).enqueue(new LoginManagerCallback(callback, appApiService, body, context));
    }
}
