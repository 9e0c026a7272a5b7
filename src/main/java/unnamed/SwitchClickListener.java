package unnamed;

import android.view.View;

import androidx.activity.m_2;

import app.adapter.BaseOrderAdapter;
import app.binding.ActivityChangeMobileBinding;
import app.binding.DiscoveryBinding;
import app.binding.LoginBindWeChatBinding;
import app.binding.SelectGenderAgeBinding;
import app.course.ui.BindClassDialog;
import app.loadmore.LoadMoreHelper;
import app.login.account.OneClickLoginConfig;
import app.login.account.WeChatBindingInfo;
import app.routing.RouteEntry;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.qingzhou.platform.R;
import com.zenvetia.jixiang.dialog.CourseFileDownloadDialog;
import com.zenvetia.jixiang.discovery.DiscoveryFragment;
import com.zenvetia.jixiang.login.ChangeMobileActivity;
import com.zenvetia.jixiang.login.HalfLoginBottomDialog;
import com.zenvetia.jixiang.login.LoginBindWeChatActivity;
import com.zenvetia.jixiang.login.LoginMobileNumberActivity;
import com.zenvetia.jixiang.login.LoginOperatorUtil$Companion;
import com.zenvetia.jixiang.login.LoginOperatorUtil$OneClickScene;
import com.zenvetia.jixiang.login.LoginWeChatActivity;
import com.zenvetia.jixiang.login.SelectGenderAgeActivity;
import com.zenvetia.jixiang.user.UserSettingActivity;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;

import internal.Intrinsics;

// Shared click listener; the type selects which screen's action runs
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * type must match target's class: 0 DateSelectDialog, 1 LoadMoreHelper, 2 BindClassDialog, 3
     * CourseFileDownloadDialog, 4 DiscoveryFragment, 5 ChangeMobileActivity, 6
     * HalfLoginBottomDialog, 7 LoginBindWeChatActivity, 8 LoginMobileNumberActivity, 9
     * LoginWeChatActivity, 10 SelectGenderAgeActivity, other UserSettingActivity.
     */
    public final int type;
    public final Object target;

    public SwitchClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String str;
        // Any value outside 0 to 10, negatives included, takes the default branch.
        switch (this.type) {
            case 0: {
                DateSelectDialog dateDialog = (DateSelectDialog) this.target;
                Intrinsics.f(dateDialog, "this$0");
                // Closes the date dialog without calling any date callback.
                dateDialog.dialog.dismiss();
                return;
            }
            case 1: {
                LoadMoreHelper helper = (LoadMoreHelper) this.target;
                Intrinsics.f(helper, "this$0");
                LoadMoreStatus loadMoreStatus = helper.loadMoreStatus;
                LoadMoreStatus failStatus = LoadMoreStatus.Fail;
                // Only a footer in Fail or Complete reacts to a click. In any other state, Loading
                // included, the click does nothing.
                if (loadMoreStatus == failStatus) {
                    LoadMoreStatus loadingStatus = LoadMoreStatus.Loading;
                    if (loadMoreStatus != loadingStatus) {
                        helper.loadMoreStatus = loadingStatus;
                        BaseOrderAdapter adapter = helper.adapter;
                        // -1 while the empty view is shown. Otherwise the footer sits after the
                        // data and header, e.g. 10 items plus a header gives position 11.
                        int position = -1;
                        if (!adapter.isEmptyViewShown()) {
                            position = adapter.data.size() + (adapter.hasHeader() ? 1 : 0);
                        }
                        adapter.notifyItemChanged(position);
                        helper.loadMoreStatus = loadingStatus;
                        View recyclerView = helper.adapter.recyclerView;
                        // Without an attached RecyclerView the status still becomes Loading, but
                        // nothing is posted.
                        if (recyclerView != null) {
                            // Posting runs the follow-up on a later turn of the UI loop, not
                            // inside this click.
                            recyclerView.post(new m_2(2, helper));
                        }
                    }
                } else if (loadMoreStatus == LoadMoreStatus.Complete) {
                    LoadMoreStatus loadingStatus = LoadMoreStatus.Loading;
                    if (loadMoreStatus != loadingStatus) {
                        helper.loadMoreStatus = loadingStatus;
                        BaseOrderAdapter adapter = helper.adapter;
                        int position = -1;
                        if (!adapter.isEmptyViewShown()) {
                            position = adapter.data.size() + (adapter.hasHeader() ? 1 : 0);
                        }
                        adapter.notifyItemChanged(position);
                        helper.loadMoreStatus = loadingStatus;
                        View recyclerView = helper.adapter.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.post(new m_2(2, helper));
                        }
                    }
                }
                return;
            }
            case 2: {
                BindClassDialog bindDialog = (BindClassDialog) this.target;
                int state = BindClassDialog.DEFAULT_STATE;
                Intrinsics.f(bindDialog, "this$0");
                BindClassDialog.BindListener bindListener = bindDialog.listener;
                // The listener is optional; the dialog is dismissed either way.
                if (bindListener != null) {
                    bindListener.onCancel();
                }
                bindDialog.dismiss();
                return;
            }
            case 3: {
                CourseFileDownloadDialog downloadDialog = (CourseFileDownloadDialog) this.target;
                int state = CourseFileDownloadDialog.DEFAULT_STATE;
                Intrinsics.f(downloadDialog, "this$0");
                downloadDialog.dismiss();
                return;
            }
            case 4: {
                DiscoveryFragment fragment = (DiscoveryFragment) this.target;
                int state = DiscoveryFragment.INDEX_DEFAULT;
                Intrinsics.f(fragment, "this$0");
                DiscoveryBinding discoveryBinding = fragment.binding;
                if (discoveryBinding == null) {
                    Intrinsics.l("binding");
                    throw null;
                }
                // Only steps back through WebView history. On the first page the click does
                // nothing.
                if (discoveryBinding.webView.canGoBack()) {
                    DiscoveryBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        currentBinding.webView.goBack();
                        return;
                    } else {
                        Intrinsics.l("binding");
                        throw null;
                    }
                }
                return;
            }
            case 5: {
                ChangeMobileActivity activity = (ChangeMobileActivity) this.target;
                int state = ChangeMobileActivity.DEFAULT_CODE;
                Intrinsics.f(activity, "this$0");
                ActivityChangeMobileBinding activityChangeMobileBinding = activity.binding;
                if (activityChangeMobileBinding != null) {
                    activityChangeMobileBinding.mobileInput.setText("");
                    return;
                } else {
                    Intrinsics.l("binding");
                    throw null;
                }
            }
            case 6:
                HalfLoginBottomDialog.startOneClickLogin((HalfLoginBottomDialog) this.target);
                return;
            case 7: {
                LoginBindWeChatActivity activity = (LoginBindWeChatActivity) this.target;
                int state = LoginBindWeChatActivity.DEFAULT_STATUS;
                Intrinsics.f(activity, "this$0");
                HashMap<String, Object> map = new HashMap<>();
                map.put("bind_method", "一键绑定");
                map.put("bind_action", "bind");
                // The analytics event is sent before the binding check, so it is recorded even if
                // a missing binding then throws.
                MobclickAgent.onEventObject(activity, "wechat_bind_phone_click", map);
                // A WeChat login passes the WeChat profile along; otherwise a plain mobile bind
                // starts with no profile.
                if (activity.isWechatLogin) {
                    LoginOperatorUtil$OneClickScene scene = LoginOperatorUtil$OneClickScene.WECHAT_PENDING_BIND;
                    LoginBindWeChatBinding loginBindWeChatBinding = activity.binding;
                    if (loginBindWeChatBinding == null) {
                        Intrinsics.l("binding");
                        throw null;
                    }
                    String string = loginBindWeChatBinding.mobileText.getText().toString();
                    // A null unionId is sent as "".
                    if (activity.unionId != null) {
                        str = activity.unionId;
                    } else {
                        str = "";
                    }
                    // The last WeChatBindingInfo flag is true unless skipBind is exactly
                    // Boolean.TRUE; a null skipBind counts as not skipping.
                    LoginOperatorUtil$Companion.startOneClickLogin(activity, new OneClickLoginConfig(scene, string, new WeChatBindingInfo(str, activity.avatarUrl, activity.nickname, !Intrinsics.a(activity.skipBind, Boolean.TRUE)), null, null, 24));
                    return;
                }
                LoginOperatorUtil$OneClickScene bindScene = LoginOperatorUtil$OneClickScene.BIND_MOBILE;
                LoginBindWeChatBinding bindBinding = activity.binding;
                if (bindBinding != null) {
                    LoginOperatorUtil$Companion.startOneClickLogin(activity, new OneClickLoginConfig(bindScene, bindBinding.mobileText.getText().toString(), null, null, null, 28));
                    return;
                } else {
                    Intrinsics.l("binding");
                    throw null;
                }
            }
            case 8:
                LoginMobileNumberActivity.startWechatLogin((LoginMobileNumberActivity) this.target);
                return;
            case 9: {
                LoginWeChatActivity activity = (LoginWeChatActivity) this.target;
                int state = LoginWeChatActivity.DEFAULT_STEP;
                Intrinsics.f(activity, "this$0");
                activity.loginWithWeChat();
                return;
            }
            case 10: {
                SelectGenderAgeActivity activity = (SelectGenderAgeActivity) this.target;
                int state = SelectGenderAgeActivity.DEFAULT_VALUE;
                Intrinsics.f(activity, "this$0");
                // The gender value is set before the views change, so updateButtonBackground sees
                // the new choice.
                activity.gender = 2;
                view.setBackgroundResource(R.drawable.gender_female_selected_bg);
                SelectGenderAgeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.l("binding");
                    throw null;
                }
                // 0 is View.VISIBLE.
                binding.femaleCheck.setVisibility(0);
                // The binding is re-read and null-checked before each use.
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.l("binding");
                    throw null;
                }
                binding.maleLayout.setBackgroundResource(R.drawable.gender_male_bg);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.l("binding");
                    throw null;
                }
                // 4 is View.INVISIBLE, so the male check mark keeps its space in the layout.
                binding.maleCheck.setVisibility(4);
                activity.updateButtonBackground();
                return;
            }
            default: {
                UserSettingActivity activity = (UserSettingActivity) this.target;
                int state = UserSettingActivity.DEFAULT_VALUE;
                Intrinsics.f(activity, "this$0");
                LinkedList<RouteEntry> linkedList = TheRouter.a;
                Navigator.d(new Navigator("http://zenvetia.com/jixiang/user_cancellation_account"), activity, 2);
                return;
            }
        }
    }
}
