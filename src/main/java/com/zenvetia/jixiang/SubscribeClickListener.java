/*
 * Click handler for MainActivity's subscribe dialog: it sends a subscribe request, shows the
 * result through toastSubscribeResult and closes the dialog.
 */
package com.zenvetia.jixiang;

import android.app.Dialog;
import android.view.View;

import com.zenvetia.jixiang.learn.api.SubscribeOperate;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SubscribeClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.subscribeApi.subscribe(new SubscribeOperate()).observe(mainActivity, MainActivity.toastSubscribeResult::invoke);
        Dialog dialog = mainActivity.subscribeDialog;
        // The dialog is dismissed right away, before the request returns, and this step is skipped
        // if subscribeDialog was never set.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
