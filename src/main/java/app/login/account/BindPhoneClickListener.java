/*
 * Handles two buttons on the phone-binding screen, chosen by the action code given at
 * construction. Action 0 posts a false bind result on the event bus and finishes the activity. Any
 * other action records a skip analytics event and logs in with the activity's WeChat union id,
 * avatar and nickname, without a phone number. The login response is handled asynchronously by a
 * callback that receives the request body, a second API service and the activity.
 */
package app.login.account;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenvetia.jixiang.login.LoginBindWeChatActivity;
import com.zenvetia.jixiang.login.LoginManagerCallback;
import com.zenvetia.jixiang.login.request.LoginRequestBody;
import com.umeng.analytics.MobclickAgent;

import course.AppStorage;
import login.api.LoginApi;
import network.ServiceFactory;
import app.net.api.AppApiService;

import java.util.HashMap;

public final class BindPhoneClickListener implements View.OnClickListener {
    public final int action;
    public final LoginBindWeChatActivity activity;

    public BindPhoneClickListener(LoginBindWeChatActivity loginBindWeChatActivity, int i) {
        this.action = i;
        this.activity = loginBindWeChatActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginBindWeChatActivity activity = this.activity;
        // Only 0 is matched explicitly, so any other code, for example 1 or -1, takes the
        // skip-and-login path.
        switch (this.action) {
            case 0:
                LiveEventBus.get("event_bind_user_phone_success").post(Boolean.FALSE);
                activity.finish();
                return;
            default:
                HashMap<String, Object> map = new HashMap<>();
                map.put("bind_action", "skip");
                MobclickAgent.onEventObject(activity, "wechat_bind_phone_click", map);
                // Builds a type-5 login with the stored tenant id, or with null when none is
                // stored.
                LoginRequestBody body = new LoginRequestBody(5, AppStorage.store.decodeString("tenant_id_str", null));
                body.setUnionId(activity.unionId);
                body.setAvatarUrl(activity.avatarUrl);
                body.setNickName(activity.nickName);
                LoginBindWeChatActivity.LoginFlowFinisher finisher = new LoginBindWeChatActivity.LoginFlowFinisher();
                LoginApi loginApi = (LoginApi) ServiceFactory.create(LoginApi.class, "https://api-app.example/", 30L);
                AppApiService appApiService = (AppApiService) ServiceFactory.create(AppApiService.class, "https://api-app.example/", 30L);
                // enqueue returns at once, and this branch does not finish the activity; whatever
                // follows the response is left to the callback.
                loginApi.login(body).enqueue(new LoginManagerCallback(finisher, appApiService, body, activity));
                return;
        }
    }
}
