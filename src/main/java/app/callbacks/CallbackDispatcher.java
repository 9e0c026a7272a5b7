/*
 * Forwards callbacks from six unrelated interfaces to the one object given to the constructor,
 * casting it to whatever type the called method needs. An instance is usable only for the
 * interface its target matches; calling any other method throws ClassCastException. The key-event
 * reply path depends on RefreshListener: it expects the Flutter handler to be a RefreshListener
 * whose own target is the callback to notify. The push-ready path reads and writes static state on
 * PushSdk and PushManager rather than anything held by this object.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenvetia.jixiang.learn.LearnFragment;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout;

import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.imagepicker.ImagePickerDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.PushMessageListener;
import app.push.PushManager;
import app.push.PushSdk;
import app.push.ReadyListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CallbackDispatcher implements DoubleFunction, TabLayoutMediator.TabConfigurationStrategy, ReadyListener,
        PopupInputCard.OnClickListener, BasicMessageChannel.Reply, ImagePickerDelegate.e_2 {
    /**
     * Receiver for every callback here; it is set once in the constructor and never replaced.
     */
    public final Object target;

    public CallbackDispatcher(Object target) {
        this.target = target;
    }

    @Override
    public final void a(String path) {
        ((ImagePickerDelegate) target).e(path);
    }

    @Override
    public final void reply(Object data) {
        // When data is present it must be a JSONObject; any other type throws ClassCastException,
        // which is not caught.
        KeyEventChannel.EventResponseHandler handler = (KeyEventChannel.EventResponseHandler) target;
        // Null data and unreadable JSON both resolve to false, so onKeyEventHandled is called on
        // every path that gets past the cast.
        boolean handled;
        if (data != null) {
            try {
                // If the key is absent or cannot be read as a boolean, getBoolean throws and the
                // callback receives false.
                handled = ((JSONObject) data).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                handled = false;
            }
        } else {
            handled = false;
        }
        ((KeyboardManager.Responder.OnKeyEventHandledCallback) ((RefreshListener) handler).target).onKeyEventHandled(handled);
    }

    @Override
    public final void onChannelReady(String threadId) {
        Intrinsics.checkNotNullParameter((PushSdk) target, "this$0");
        // A null or empty id changes nothing; otherwise the id is stored even when no app context
        // is set yet.
        if (threadId != null && threadId.length() > 0) {
            PushSdk.pendingData = threadId;
            Context context = PushSdk.appContext;
            if (context != null) {
                PushMessageListener listener = PushSdk.listener;
                // The second check inside the lock means two threads racing here create only one
                // PushManager.
                if (PushManager.instance == null) {
                    synchronized (PushManager.class) {
                        if (PushManager.instance == null) {
                            PushManager.instance = new PushManager(context);
                        }
                    }
                }
                PushManager pushManager = PushManager.instance;
                if (pushManager != null) {
                    synchronized (pushManager) {
                        // Checking contains under the manager's lock keeps repeated ready calls
                        // from adding the listener twice.
                        if (!pushManager.listeners.contains(listener)) {
                            pushManager.listeners.add(listener);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final double invoke(double x) {
        // Example with min 0 and max 1: an OETF output of 1.3 is returned as 1.0.
        Rgb rgb = (Rgb) target;
        Intrinsics.checkNotNullParameter(rgb, "this$0");
        // The clamp is applied to the original OETF's output. RefreshListener clamps the input
        // before the EOTF instead.
        return RangesKt.coerceIn(rgb.getOetfOrig$ui_graphics().invoke(x), rgb.getMinValue(0), rgb.getMaxValue(0));
    }

    @Override
    public final void onClick(String str) {
        FriendProfileLayout.o((FriendProfileLayout) target, str);
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        LearnFragment fragment = (LearnFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Titles are looked up by pager position, so tabTitles needs an entry for every position
        // the mediator configures.
        tab.setText((CharSequence) fragment.tabTitles.get(position));
    }
}
