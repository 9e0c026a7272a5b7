/*
 * Dispatches each click by kind to a handler on a screen or dialog, casting the stored
 * KeyEvent.Callback target to the type that branch expects. The constructor takes the target
 * before the kind, the reverse of DispatchClickListener. A target that doesn't match its kind's
 * cast fails only when the view is clicked.
 */
package app.course.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zenvetia.jixiang.learn.ChooseMivoDorActivity;
import com.zenvetia.jixiang.login.ChangeMobileActivity;
import com.zenvetia.jixiang.login.LoginWeChatActivity;
import com.zenvetia.jixiang.login.SelectGenderAgeActivity;
import com.zenvetia.jixiang.user.UserSettingActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.therouter.router.Navigator;

import kotlin.text.StringsKt;
import picker.BirthdayPickerDialog;
import toast.ToastUtil;

/**
 * 多功能点击监听，按 kind 分派到对应页面的点击处理
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because Android's Activity and Dialog both implement it, so
     * either can be stored.
     */
    public final KeyEvent.Callback target;

    public SwitchClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BindClassDialog dialog = (BindClassDialog) target;
                EditText etClassNumber = dialog.classEdit;
                // The class code is accepted only when it is non-empty after trimming. For
                // example, "  " passes the first check, fails the second and falls through to the
                // toast. " 123 " reaches the listener as "123". If the listener is null, a valid
                // code ends the click with no toast.
                if (!TextUtils.isEmpty(etClassNumber.getText())) {
                    Editable text = dialog.classEdit.getText();
                    if (!TextUtils.isEmpty(StringsKt.trim(text))) {
                        BindClassDialog.BindListener listener = dialog.getListener();
                        if (listener != null) {
                            listener.onConfirm(StringsKt.trim(dialog.classEdit.getText()).toString());
                        }
                        break;
                    }
                }
                ToastUtil.show("\u8bf7\u8f93\u5165\u73ed\u7ea7\u7801\uff0c\u53ef\u8054\u7cfb\u73ed\u4e3b\u4efb\u8001\u5e08\u83b7\u53d6\u73ed\u7ea7\u7801");
                break;
            }
            case 1:
                ((ChooseMivoDorActivity) target).finish();
                break;
            case 2:
                ChangeMobileActivity.onCloseClick((ChangeMobileActivity) target);
                break;
            case 3:
                LoginWeChatActivity.onWeChatLoginClick((LoginWeChatActivity) target);
                break;
            case 4: {
                SelectGenderAgeActivity activity = (SelectGenderAgeActivity) target;
                new BirthdayPickerDialog(activity, new SelectGenderAgeActivity.BirthdayPickerListener(activity)).show();
                break;
            }
            case 5:
                // This is the only branch that passes the target itself, plus 2, to navigation.
                new Navigator("http://zenvetia.com/jixiang/user_modify_data").navigation((UserSettingActivity) target, 2);
                break;
            default:
                // Any kind other than 0 to 5 ends up here, and this is the only branch that uses
                // the clicked view.
                GroupInfoLayout.u((GroupInfoLayout) target, v);
        }
    }
}
