package app.callbacks;

import android.view.View;

import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bf.NumberRange;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.jixiang.learn.PurchaseCourseFragment;
import com.zenvetia.jixiang.mine.MyOrderListActivity;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout;

import pa.RefreshCallback;

import pd.KeyEventSender;

import ve.BinaryFunction;

import wf.NetworkEvents;

import xf.ByteArrays;

/**
 * Each method casts target to the type its callback needs. A mismatched target throws
 * ClassCastException.
 */
public final class RefreshListener implements DoubleTransform, SwipeRefreshLayout.e_2, RefreshCallback, PopupInputCard.OnClickListener,
        KeyEventSender.ResultHandler, NetworkEvents.Provider {
    public final Object target;

    public RefreshListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final boolean a(SwipeRefreshLayout swipeRefreshLayout, View view) {
        BinaryFunction tmp0 = (BinaryFunction) this.target;
        int pageIndex = PurchaseCourseFragment.PAGE_INDEX;
        we.g_2.f(tmp0, "$tmp0");
        we.g_2.f(swipeRefreshLayout, "p0");
        // The Boolean result is unboxed, so a null from invoke throws NullPointerException.
        return (Boolean) tmp0.invoke(swipeRefreshLayout, view);
    }

    @Override
    public final void onRefreshLayout(SmartRefreshLayout layout) {
        MyOrderListActivity.handleRefresh((MyOrderListActivity) target, layout);
    }

    @Override
    public final NetworkEvents create(wf.e_2 call) {
        NetworkEvents events = (NetworkEvents) this.target;
        byte[] empty = ByteArrays.EMPTY;
        we.g_2.f(events, "$this_asFactory");
        we.g_2.f(call, "it");
        // The same events instance is returned for every call. The call is only null-checked.
        return events;
    }

    @Override
    public final double transform(double x) {
        Rgb rgb = (Rgb) this.target;
        we.g_2.f(rgb, "this$0");
        // Clamping first means m only ever sees values within e to f.
        double clamped = NumberRange.clamp(x, rgb.e, rgb.f);
        return rgb.m.transform(clamped);
    }

    @Override
    public final void onClick(String key) {
        GroupInfoLayout.n((GroupInfoLayout) target, key);
    }
}
