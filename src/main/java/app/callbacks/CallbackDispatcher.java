package app.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenvetia.jixiang.learn.LearnFragment;

import app.push.PushMessageListener;
import app.push.PushManager;
import app.push.PushSdk;
import app.push.ReadyListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * One adapter for two callbacks: the learn tab's tab titles (target a LearnFragment) and the push
 * registration id (target a PushSdk). Each method casts target to the type its callback expects, so
 * a target of the wrong type fails with ClassCastException. (The image-picker, key-event, colour
 * space and IM-kit branches of this merged listener had no caller and are left out.)
 */
public final class CallbackDispatcher implements TabLayoutMediator.TabConfigurationStrategy, ReadyListener {
    public final Object target;

    public CallbackDispatcher(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onChannelReady(String threadId) {
        Intrinsics.checkNotNullParameter((PushSdk) target, "this$0");
        // A null or empty id is ignored. Without appContext the id is stored but no listener is
        // registered.
        if (threadId != null && threadId.length() > 0) {
            PushSdk.pendingData = threadId;
            Context context = PushSdk.appContext;
            if (context != null) {
                PushMessageListener listener = PushSdk.listener;
                // The second null check under the class lock keeps concurrent callers from
                // creating two managers.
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
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        LearnFragment fragment = (LearnFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // position must be a valid index into tabTitles.
        tab.setText((CharSequence) fragment.tabTitles.get(position));
    }
}
