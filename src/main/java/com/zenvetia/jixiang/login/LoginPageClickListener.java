/*
 * Dispatches clicks by type. Type 0 validates the phone number typed on the bind-WeChat page and
 * requests a verification code. Type 1 reports the country code chosen in a wheel picker. Any
 * other type calls StudyActivity.onSubscribeClick. Each branch casts first and second to its own
 * expected types, so the constructor's arguments must match the type.
 */
package com.zenvetia.jixiang.login;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.zenvetia.jixiang.base.BaseResponse;
import com.zenvetia.jixiang.login.request.VerificationCodeRequestBody;
import com.zenvetia.jixiang.login.response.CountryCodeResponseBody;
import com.zenvetia.jixiang.study.StudyActivity;
import com.zenvetia.jixiang.view.wheel.WheelView;

import kotlin.Unit;
import kotlin.text.StringsKt;
import toast.ToastUtil;

public final class LoginPageClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LoginBindWeChatActivity activity = (LoginBindWeChatActivity) this.first;
                CountdownViewModel loginViewModel = (CountdownViewModel) this.second;
                CharSequence phoneNumber = activity.binding.getPhoneInput().getText();
                // An empty number shows a toast, and no code is sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show("\u8bf7\u8f93\u51fa\u624b\u673a\u53f7");
                } else {
                    // Outside nation code "86", only the length is checked: 8 to 11 characters.
                    // For "86", the number must start with "1" and be exactly 11 long. For
                    // example, "13800000000" passes, while "1380000000" (10 characters) shows the
                    // format toast.
                    if (!"86".equals(activity.getNationCode())) {
                        if (phoneNumber.length() < 8 || phoneNumber.length() > 11) {
                            ToastUtil.show("\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
                            return;
                        }
                    } else {
                        if (!StringsKt.startsWith(phoneNumber, "1", false)) {
                            ToastUtil.show("\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
                            return;
                        }
                        if (phoneNumber.length() != 11) {
                            ToastUtil.show("\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
                            return;
                        }
                    }
                    // The send button is made unclickable and grey, and the countdown starts,
                    // before the request goes out, so repeated taps cannot send another code.
                    activity.binding.getSendCodeView().setClickable(false);
                    activity.binding.getSendCodeView().setTextColor(Color.parseColor("#666666"));
                    loginViewModel.startCountdown();
                    String phone = activity.binding.getPhoneInput().getText().toString();
                    VerificationCodeRequestBody body = new VerificationCodeRequestBody(phone, activity.getNationCode(), 2);
                    LiveData<BaseResponse<Unit>> data = loginViewModel.getLoginApi().sendVerificationCode(body);
                    // onVerificationCodeSent handles the response while the activity is active.
                    data.observe(activity, activity::onVerificationCodeSent);
                }
                return;
            }
            case 1: {
                CountryCodeDialog picker = (CountryCodeDialog) this.first;
                WheelView wheelView = (WheelView) this.second;
                // The picker closes even when wheelView is null; in that case no selection is
                // reported.
                picker.dismiss();
                if (wheelView != null) {
                    // The wheel's current item indexes straight into the dialog's country code
                    // list, and the listener then receives that entry's ISO code and dialing code.
                    CountryCodeResponseBody body = picker.getCountryCodes().get(wheelView.getCurrentItem());
                    CountryCodeDialog.CountryCodeSelectListener listener = picker.getListener();
                    if (listener != null) {
                        listener.onCountryCodeSelected(body.getIsoCode(), body.getCountryCode());
                    }
                }
                return;
            }
            default:
                ((StudyActivity) this.first).onSubscribeClick((TextView) this.second);
        }
    }

    public LoginPageClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
