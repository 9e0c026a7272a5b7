package com.zenvetia.jixiang.login;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.zenvetia.jixiang.base.BaseActivity;

import functions.Action;

/**
 * type chooses the action, and first/second are cast to match it. Passing the wrong pair for a
 * type fails with ClassCastException on click.
 */
public final class LoginDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LoginViewModel loginViewModel = (LoginViewModel) this.first;
                HalfLoginBottomDialog dialog = (HalfLoginBottomDialog) this.second;
                LiveData data = loginViewModel.repository.getCountryCodeList();
                // The observer follows the dialog's lifecycleOwner, not an activity.
                data.observe(dialog.lifecycleOwner, new HalfLoginBottomDialog.ObserverAdapter(new HalfLoginBottomDialog$initView$4$1(dialog)));
                return;
            }
            // Any type other than 0. The auth page is quit before the action runs.
            default: {
                BaseActivity activity = (BaseActivity) this.first;
                Action action = (Action) this.second;
                GenAuthnHelper.getInstance(activity).quitAuthActivity();
                action.invoke();
                return;
            }
        }
    }

    public LoginDialogClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
