/*
 * Routes clicks from many screens through one listener. The int chosen at construction picks a
 * case, and the target is cast to that case's screen or dialog, so a type paired with the wrong
 * target throws ClassCastException. The cases dismiss dialogs, move a web view back, clear an
 * input, start login flows, select a gender or open account cancellation. Cases that read a view
 * binding throw UninitializedPropertyAccessException when it hasn't been set.
 */
package unnamed;

import android.view.View;

import app.binding.ActivityChangeMobileBinding;
import app.binding.DiscoveryBinding;
import app.binding.LoginBindWeChatBinding;
import app.binding.ActivitySelectGenderAgeBinding;
import app.course.ui.BindClassDialog;
import app.login.account.OneClickLoginConfig;
import app.login.account.WeChatBindingInfo;

import com.qingzhou.platform.R;
import com.zenvetia.jixiang.dialog.CourseFileDownloadDialog;
import com.zenvetia.jixiang.discovery.DiscoveryFragment;
import com.zenvetia.jixiang.login.ChangeMobileActivity;
import com.zenvetia.jixiang.login.LoginBindWeChatActivity;
import com.zenvetia.jixiang.login.LoginMobileNumberActivity;
import com.zenvetia.jixiang.login.LoginOperatorUtil;
import com.zenvetia.jixiang.login.LoginWeChatActivity;
import com.zenvetia.jixiang.login.SelectGenderAgeActivity;
import com.zenvetia.jixiang.user.UserSettingActivity;
import com.therouter.router.Navigator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; the type selects which screen's action runs
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Set once at construction; it decides both the case that runs and the class the target must
     * be.
     */
    public final int type;
    /**
     * Held as Object and cast inside each case, so nothing checks it against type until a click
     * happens.
     */
    public final Object target;

    public SwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        String str;
        // Any value without a case below, negatives and the left-out 0, 1 and 6 included, takes the
        // default branch.
        switch (this.type) {
            // (Type 0, a date dialog's cancel, is left out: no date dialog exists. Type 1, the
            // load-more footer's retry, is left out: it needs a runnable and a LoadMoreHelper.adapter
            // that don't exist. Nothing opens either; see the README.)
            case 2: {
                BindClassDialog bindDialog = (BindClassDialog) this.target;
                Intrinsics.checkNotNullParameter(bindDialog, "this$0");
                // The listener hears about the cancel before the dialog is dismissed. A null
                // listener is skipped, and the dialog still closes.
                BindClassDialog.BindListener bindListener = bindDialog.getListener();
                if (bindListener != null) {
                    bindListener.onCancel();
                }
                bindDialog.dismiss();
                return;
            }
            case 3: {
                CourseFileDownloadDialog downloadDialog = (CourseFileDownloadDialog) this.target;
                Intrinsics.checkNotNullParameter(downloadDialog, "this$0");
                downloadDialog.dismiss();
                return;
            }
            case 4: {
                DiscoveryFragment fragment = (DiscoveryFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DiscoveryBinding discoveryBinding = fragment.binding;
                if (discoveryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Back moves one page back in the web view's history when it can; on the first
                // page the click does nothing.
                if (discoveryBinding.webView.canGoBack()) {
                    DiscoveryBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        currentBinding.webView.goBack();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            case 5: {
                ChangeMobileActivity activity = (ChangeMobileActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityChangeMobileBinding activityChangeMobileBinding = activity.binding;
                if (activityChangeMobileBinding != null) {
                    // Only the mobile number input is cleared, set to an empty string.
                    activityChangeMobileBinding.getEtMobileNumberInput().setText("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // (Type 6, the half-screen login sheet's one-click login, is left out: that sheet doesn't
            // exist and nothing opens it.)
            case 7: {
                LoginBindWeChatActivity activity = (LoginBindWeChatActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The analytics event, with a bind method and a "bind" action, is sent before
                // either login path starts.
                HashMap<String, Object> map = new HashMap<>();
                map.put("bind_method", "一键绑定");
                map.put("bind_action", "bind");
                MobclickAgent.onEventObject(activity, "wechat_bind_phone_click", map);
                // When isWechatLogin() is true, the one-click flow gets WECHAT_PENDING_BIND plus
                // the account details. Otherwise it gets BIND_MOBILE and null for the binding
                // info.
                if (activity.isWechatLogin()) {
                    LoginOperatorUtil.OneClickScene scene = LoginOperatorUtil.OneClickScene.WECHAT_PENDING_BIND;
                    LoginBindWeChatBinding loginBindWeChatBinding = activity.binding;
                    if (loginBindWeChatBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The title view's current text is passed into the login config.
                    String string = loginBindWeChatBinding.getTitleText().getText().toString();
                    // A null unionId is sent as "" rather than null.
                    if (activity.unionId != null) {
                        str = activity.unionId;
                    } else {
                        str = "";
                    }
                    // The last WeChatBindingInfo flag is true unless needMobile is exactly
                    // Boolean.TRUE. So null and false both give true, and TRUE gives false.
                    LoginOperatorUtil.Companion.startOneClickLogin(activity, new OneClickLoginConfig(scene, string, new WeChatBindingInfo(str, activity.avatarUrl, activity.nickName, !Intrinsics.areEqual(activity.needMobile, Boolean.TRUE)), null, null));
                    return;
                }
                LoginOperatorUtil.OneClickScene bindScene = LoginOperatorUtil.OneClickScene.BIND_MOBILE;
                LoginBindWeChatBinding bindBinding = activity.binding;
                if (bindBinding != null) {
                    LoginOperatorUtil.Companion.startOneClickLogin(activity, new OneClickLoginConfig(bindScene, bindBinding.getTitleText().getText().toString(), null, null, null));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 8:
                // Hands the cast activity to a static helper, with no null check on it, unlike the
                // other cases.
                LoginMobileNumberActivity.startWechatLogin((LoginMobileNumberActivity) this.target);
                return;
            case 9: {
                LoginWeChatActivity activity = (LoginWeChatActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loginWithWeChat();
                return;
            }
            case 10: {
                SelectGenderAgeActivity activity = (SelectGenderAgeActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Gender 2 goes with the female option. Female gets the selected background and a
                // visible check. Male gets its plain background and an INVISIBLE (4) check, which
                // still keeps its layout space.
                activity.setGender(2);
                view.setBackgroundResource(R.drawable.gender_female_selected_bg);
                ActivitySelectGenderAgeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.getGenderFemaleChecked().setVisibility(0);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.getGenderMale().setBackgroundResource(R.drawable.gender_male_bg);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.getGenderMaleChecked().setVisibility(4);
                // Runs last, after the gender value and both option views have been updated.
                activity.updateButtonBackground();
                return;
            }
            default: {
                // Every type without its own case lands here, so the target must be a
                // UserSettingActivity or this cast throws.
                UserSettingActivity activity = (UserSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                new Navigator("http://zenvetia.com/jixiang/user_cancellation_account").navigation(activity, 2);
                return;
            }
        }
    }
}
