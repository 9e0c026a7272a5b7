package com.zenvetia.jixiang.login;

import android.view.View;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.zenvetia.jixiang.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
            // (Type 0, the half-screen login sheet's country codes, is left out: that sheet doesn't
            // exist and nothing opens it; see the README.)
            // Any type other than 0. The auth page is quit before the action runs.
            default: {
                BaseActivity activity = (BaseActivity) this.first;
                Function0<Unit> action = (Function0<Unit>) this.second;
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
