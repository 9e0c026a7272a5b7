/*
 * A single listener type serves two roles, chosen by what the constructor receives. As a
 * RegIdReceiver it binds a push registration ID to the user; as a chat pop-menu click listener it
 * forwards the click to a message list. kind, target and extra are untyped, so each callback casts
 * them to the types it expects.
 */
package com.zenvetia.jixiang;

import com.mob.pushsdk.MobPush;
import com.zenvetia.jixiang.user.request.RidBody;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.popmenu.ChatPopMenu;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.messagepopmenu.ChatPopActivity;

import push.PushStoppedCallback;

import registration.RegIdReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class MenuActionListener implements RegIdReceiver, ChatPopMenu.ChatPopMenuAction.OnClickListener, ChatPopActivity.ChatPopMenuAction.OnClickListener {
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
        // Here target must be a RidBody and extra a MainActivity; other types fail with
        // ClassCastException, and null fails the checks below.
        RidBody ridBody = (RidBody) this.target;
        MainActivity mainActivity = (MainActivity) this.extra;
        Intrinsics.checkNotNullParameter(ridBody, "$ridBody");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ridBody.setRegId(str);
        // The bind result is observed on the activity's lifecycle; the MobPush calls after it run
        // at once and do not wait for it.
        mainActivity.userApi.bindRegId(ridBody).observe(mainActivity, MainActivity.logRidBindResult::invoke);
        MobPush.isPushStopped(new PushStoppedCallback());
        MobPush.startNotificationMonitor();
        MobPush.setClickNotificationToLaunchMainActivity(false);
    }

    @Override
    public final void onClick() {
        // kind 1 targets the classic UI message list; every other kind targets the minimalist one.
        switch (this.kind) {
            case 1:
                MessageRecyclerView.f((MessageRecyclerView) this.target, (TUIMessageBean) this.extra);
                break;
            default:
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.MessageRecyclerView.b((com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.MessageRecyclerView) this.target, (TUIMessageBean) this.extra);
                break;
        }
    }

}
