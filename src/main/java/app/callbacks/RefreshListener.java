/*
 * Forwards callbacks from several interfaces to one target object, cast per method. As an OkHttp
 * event listener factory it hands out the same listener for every call. Its color function clamps
 * the input before applying the original EOTF. This is the counterpart to
 * CallbackDispatcher.invoke, which clamps after the OETF. CallbackDispatcher.reply also reads
 * target directly and expects it to be the key-event callback.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenvetia.jixiang.mine.MyOrderListActivity;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class RefreshListener implements DoubleFunction, SwipeRefreshLayout.OnChildScrollUpCallback, OnRefreshListener,
        PopupInputCard.OnClickListener, KeyEventChannel.EventResponseHandler, EventListener.Factory {
    public final Object target;

    public RefreshListener(Object target) {
        this.target = target;
    }

    @Override
    public final boolean canChildScrollUp(@NonNull SwipeRefreshLayout swipeRefreshLayout, View view) {
        Function2 tmp0 = (Function2) this.target;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "p0");
        // A null result from the function throws NullPointerException on unboxing.
        return (Boolean) tmp0.invoke(swipeRefreshLayout, view);
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout layout) {
        // layout must be a SmartRefreshLayout; any other RefreshLayout type throws
        // ClassCastException.
        MyOrderListActivity.Companion.onRefreshOrders((MyOrderListActivity) target, (SmartRefreshLayout) layout);
    }

    @Override
    public final EventListener create(@NonNull Call call) {
        EventListener events = (EventListener) this.target;
        byte[] empty = Util.EMPTY_BYTE_ARRAY;
        Intrinsics.checkNotNullParameter(events, "$this_asFactory");
        Intrinsics.checkNotNullParameter(call, "it");
        // Every Call receives this one instance, so its methods see events from all calls made
        // through the factory.
        return events;
    }

    @Override
    public final double invoke(double x) {
        Rgb rgb = (Rgb) this.target;
        Intrinsics.checkNotNullParameter(rgb, "this$0");
        // Clamping first means the original EOTF only ever sees values within min to max.
        double clamped = RangesKt.coerceIn(x, rgb.getMinValue(0), rgb.getMaxValue(0));
        return rgb.getEotfOrig$ui_graphics().invoke(clamped);
    }

    @Override
    public final void onClick(String key) {
        GroupInfoLayout.n((GroupInfoLayout) target, key);
    }
}
