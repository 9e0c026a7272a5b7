package app.callbacks;

import android.content.Context;
import android.util.Log;

import androidx.compose.ui.graphics.colorspace.Rgb;

import bf.NumberRange;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.jixiang.learn.LearnFragment;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;

import io.flutter.plugins.imagepicker.ImagePickerDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import pd.KeyEventSender;

import qd.MessageChannel;

import app.push.PushListener;
import app.push.PushManager;
import app.push.PushSdk;
import app.push.ReadyListener;

/**
 * One adapter for several callback interfaces. Each method casts target to the type its callback
 * expects, so a target of the wrong type fails with ClassCastException.
 */
public final class CallbackDispatcher implements DoubleTransform, com.google.android.material.tabs.e_2.b_2, ReadyListener,
        PopupInputCard.OnClickListener, MessageChannel.ReplyListener, ImagePickerDelegate.e_2 {
    public final Object target;

    public CallbackDispatcher(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(String path) {
        ((ImagePickerDelegate) target).e(path);
    }

    @Override
    public final void onReply(Object data) {
        KeyEventSender.ResultHandler handler = (KeyEventSender.ResultHandler) target;
        boolean handled;
        // A null reply, or one whose "handled" key is missing or not a boolean, is treated as not
        // handled.
        if (data != null) {
            try {
                handled = ((JSONObject) data).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                handled = false;
            }
        } else {
            handled = false;
        }
        ((io.flutter.embedding.android.e_2.b_2.a_2) (io.flutter.embedding.android.e_2.c_2.a_2) ((RefreshListener) handler).target).a(handled);
    }

    @Override
    public final void onChannelReady(String threadId) {
        we.g_2.f((PushSdk) target, "this$0");
        // A null or empty id is ignored. Without appContext the id is stored but no listener is
        // registered.
        if (threadId != null && threadId.length() > 0) {
            PushSdk.pendingData = threadId;
            Context context = PushSdk.appContext;
            if (context != null) {
                PushListener listener = PushSdk.listener;
                // The second null check under the class lock keeps concurrent callers from
                // creating two managers.
                if (PushManager.instance == null) {
                    synchronized (PushManager.class) {
                        if (PushManager.instance == null) {
                            PushManager.instance = new PushManager(context);
                        }
                        le.d unit = le.d.a;
                    }
                }
                PushManager pushManager = PushManager.instance;
                if (pushManager != null) {
                    synchronized (pushManager) {
                        // The contains check keeps one listener from being registered twice.
                        if (!pushManager.listeners.contains(listener)) {
                            pushManager.listeners.add(listener);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final double transform(double x) {
        Rgb rgb = (Rgb) target;
        we.g_2.f(rgb, "this$0");
        // The clamp is applied to k's output. RefreshListener clamps the input before m instead.
        return NumberRange.clamp(rgb.k.transform(x), rgb.e, rgb.f);
    }

    @Override
    public final void onClick(String str) {
        FriendProfileLayout.o((FriendProfileLayout) target, str);
    }

    @Override
    public final void onConfigureTab(TabLayout.f_2 tab, int position) {
        LearnFragment fragment = (LearnFragment) target;
        int startIndex = LearnFragment.START_INDEX;
        we.g_2.f(fragment, "this$0");
        // position must be a valid index into tabTitles.
        tab.b((CharSequence) fragment.tabTitles.get(position));
    }
}
