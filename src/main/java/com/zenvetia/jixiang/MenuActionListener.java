package com.zenvetia.jixiang;

import com.mob.pushsdk.MobPush;
import com.zenvetia.jixiang.user.request.RidBody;

import push.PushStoppedCallback;

import registration.RegIdReceiver;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the push registration id for MainActivity (kind 0, target the RidBody, extra the
 * activity). The IM chat-menu branches of this merged listener had no caller and are left out.
 */
public final class MenuActionListener implements RegIdReceiver {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MenuActionListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onRegIdReceived(String str) {
        // Valid only when built with a RidBody and a MainActivity; any other pairing fails on
        // these casts.
        RidBody ridBody = (RidBody) this.target;
        MainActivity mainActivity = (MainActivity) this.extra;
        Intrinsics.checkNotNullParameter(ridBody, "$ridBody");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The registration id must be set before the bind request is built from ridBody.
        ridBody.setRegId(str);
        mainActivity.userApi.bindRegId(ridBody).observe(mainActivity, MainActivity.logRidBindResult::invoke);
        MobPush.isPushStopped(new PushStoppedCallback());
        MobPush.startNotificationMonitor();
        MobPush.setClickNotificationToLaunchMainActivity(false);
    }

}
