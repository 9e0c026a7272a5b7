/*
 * Routes each click to a handler chosen by the kind fixed at construction, and casts the stored
 * target to the type that handler needs. One listener class serves payment and confirm dialogs,
 * the login and onboarding screens, checkout, coupon deposit and profile editing. The target is
 * held as a plain Object and is not checked until the click. So a kind paired with the wrong
 * target builds without error and throws ClassCastException only when the view is clicked. Both
 * fields are final, which ties each instance to one kind and one target for its whole life.
 */
package app.course.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.zenvetia.jixiang.learn.api.MivoDorResponseBody;
import com.zenvetia.jixiang.login.ChangeMobileActivity;
import com.zenvetia.jixiang.login.LoginBindWeChatActivity;
import com.zenvetia.jixiang.login.LoginMobileNumberActivity;
import com.zenvetia.jixiang.login.LoginOperatorUtil;
import com.zenvetia.jixiang.login.SelectGenderAgeActivity;
import com.zenvetia.jixiang.login.SelectSkuActivity;
import com.zenvetia.jixiang.pay.CheckoutCounterActivity;
import com.zenvetia.jixiang.pay.PrepaymentDiscountCouponActivity;
import com.zenvetia.jixiang.user.UserModifyDataActivity;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;
import com.therouter.router.Navigator;

import course.AppStorage;
import dialog.SimpleConfirmDialog;
import app.login.account.OneClickLoginConfig;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Each kind value picks one branch below, and any value other than 0 to 11 goes to the default
     * branch. The target must match that branch's cast. (Kind 9 served an update dialog that
     * doesn't exist: see the README.)
     */
    public final int kind;
    /**
     * Object that the chosen branch acts on; it is cast afresh on every click, not at
     * construction.
     */
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PayCommandDialog dialog = (PayCommandDialog) target;
                PayCommandDialog.PayDialogCallback listener = dialog.getListener();
                if (listener != null) {
                    // The callback runs before dismiss, so it fires while the dialog is still
                    // showing; when the listener is null the click only dismisses.
                    listener.onAction();
                }
                dialog.dismiss();
                break;
            }
            case 1:
                // The close buttons of ConfirmDialog and PayCommandDialog.
                ((Dialog) target).dismiss();
                break;
            case 2:
                ChangeMobileActivity.onConfirmClick((ChangeMobileActivity) target);
                break;
            case 3:
                ((LoginBindWeChatActivity) target).binding.getPhoneInput().setText("");
                break;
            case 4: {
                LoginMobileNumberActivity activity = (LoginMobileNumberActivity) target;
                // One-click login starts only when showProtocolDialog returns false; when it
                // returns true, this click does nothing more.
                if (!activity.showProtocolDialog(activity.binding.checkBox, true)) {
                    LoginOperatorUtil.Companion.startOneClickLogin(activity,
                            new OneClickLoginConfig(LoginOperatorUtil.OneClickScene.LOGIN, null, null, null, null));
                }
                break;
            }
            case 5: {
                SelectGenderAgeActivity activity = (SelectGenderAgeActivity) target;
                // When no course space record is stored, the user goes to the course-space chooser
                // with isFirstShow set; otherwise the user goes straight to the main route.
                if (AppStorage.store.decodeParcelable("course_space_info", MivoDorResponseBody.class) == null) {
                    Navigator navigator = new Navigator("http://zenvetia.com/jixiang/course_choose_course_space");
                    navigator.getExtras().putBoolean("isFirstShow", true);
                    // No context or extra argument is passed to navigation here, unlike
                    // SwitchClickListener kind 5, which passes its activity and 2.
                    navigator.navigation((android.content.Context) null, null);
                } else {
                    new Navigator("http://zenvetia.com/jixiang/main").navigation((android.content.Context) null, null);
                }
                // The screen is finished on both paths, right after navigation is requested.
                activity.finish();
                break;
            }
            case 6:
                SelectSkuActivity.onSkuLayoutClicked((SelectSkuActivity) target);
                break;
            case 7: {
                CheckoutCounterActivity activity = (CheckoutCounterActivity) target;
                // A deposit (not SaaS) order is paid through its deposit channels, like
                // app.entry.ActionClickListener's kind 7.
                boolean isPrepayment = !Boolean.TRUE.equals(activity.isSaas);
                // Both channels get the same pay type string.
                String payType = activity.getWechatPayType();
                if (isPrepayment) {
                    activity.payWithDepositBank(payType);
                } else {
                    activity.payWithSaasBank(payType);
                }
                break;
            }
            case 8:
                PrepaymentDiscountCouponActivity.Companion.createDeposit((PrepaymentDiscountCouponActivity) target);
                break;
            case 10: {
                UserModifyDataActivity activity = (UserModifyDataActivity) target;
                SimpleConfirmDialog dialog = new SimpleConfirmDialog(activity);
                // The inner-class callback is created on this activity instance, so the dialog's
                // result reaches that activity.
                dialog.listener = activity.new AvatarSourceCallback();
                dialog.show();
                break;
            }
            case 11: {
                SimpleConfirmDialog dialog = (SimpleConfirmDialog) target;
                // Unlike kind 0, the dialog is dismissed before its listener runs.
                dialog.dismiss();
                SimpleConfirmDialog.OnConfirmListener listener = dialog.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            }
            // Kind 9 is matched explicitly so it does nothing instead of reaching the default
            // cast.
            case 9:
                break;
            default:
                // This is the only branch that uses the clicked view, which it passes on together
                // with the cast target.
                FriendProfileLayout.l((TUIExtensionInfo) target, v);
        }
    }
}
