/*
 * Handles taps on the mine screen, with the type passed at construction picking the action: 0
 * opens the Flutter screen in FlutterMainActivity, and any other value launches a coroutine that
 * runs awaitBindPhoneAndRefresh.
 */
package com.zenvetia.jixiang.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zenvetia.jixiang.flutter.FlutterMainActivity;

import io.flutter.embedding.android.FlutterActivity;

public final class MineFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final MineFragment fragment;

    public MineFragmentClickListener(MineFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Context context = fragment.getContext();
                // With no attached context the tap does nothing.
                if (context != null) {
                    // open the Flutter page on the cached engine, falling back to a new engine
                    try {
                        Intent intent = new Intent(context, FlutterActivity.class)
                                .putExtra("cached_engine_id", "flutter_engine")
                                .putExtra("destroy_engine_with_activity", false)
                                .putExtra("background_mode", "opaque");
                        // The extras use the keys Flutter's activity intents read, and setClass
                        // retargets the same intent at FlutterMainActivity so it receives them.
                        intent.setClass(context, FlutterMainActivity.class);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any exception from the first attempt lands here; this intent names no
                        // cached engine, starts at route "/" and has the engine destroyed with the
                        // activity.
                        Intent intent = new Intent(context, FlutterActivity.class)
                                .putExtra("route", "/")
                                .putExtra("background_mode", "opaque")
                                .putExtra("destroy_engine_with_activity", true);
                        intent.setClass(context, FlutterMainActivity.class);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            default:
                // The fragment's lifecycle scope cancels the coroutine if the fragment is
                // destroyed first.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> fragment.awaitBindPhoneAndRefresh(continuation));
                return;
        }
    }
}
