/*
 * Provides one click listener class for unrelated views, choosing its action by type. Types 0 and
 * 1 fetch country codes through the view model's login API for the bind-WeChat and mobile-number
 * pages. Any other type forwards to VideoMessageHolder.b. first and second must hold the objects
 * that the chosen branch casts them to, or the click throws ClassCastException.
 */
package com.zenvetia.jixiang.login;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.zenvetia.jixiang.base.BaseResponse;
import com.zenvetia.jixiang.login.response.CountryCodeResponseBody;

import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.VideoMessageHolder;

import java.util.List;

public final class LoginActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CountdownViewModel loginViewModel = (CountdownViewModel) this.first;
                LoginBindWeChatActivity activity = (LoginBindWeChatActivity) this.second;
                LiveData<BaseResponse<List<CountryCodeResponseBody>>> data = loginViewModel.getLoginApi().getCountryCodes();
                // onCountryCodes receives the response only while the activity is active, because
                // observe is tied to its lifecycle.
                data.observe(activity, activity::onCountryCodes);
                return;
            }
            case 1: {
                CountdownViewModel loginViewModel = (CountdownViewModel) this.first;
                LoginMobileNumberActivity activity = (LoginMobileNumberActivity) this.second;
                LiveData<BaseResponse<List<CountryCodeResponseBody>>> data = loginViewModel.getLoginApi().getCountryCodes();
                data.observe(activity, activity::onCountryCodes);
                return;
            }
            default:
                // Taken for every type other than 0 and 1, with first as the holder and second as
                // the message bean.
                VideoMessageHolder.b((VideoMessageHolder) this.first, (VideoMessageBean) this.second, view);
        }
    }

    public LoginActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
