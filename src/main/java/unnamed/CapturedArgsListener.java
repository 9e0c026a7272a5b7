/*
 * Stores two untyped values and works as a number-picker listener, a preference transformer, a
 * refresh callback or a minimalist chat pop-menu click handler. Each method casts target and arg
 * to the types it needs. Only the interface matching the constructor arguments can be used without
 * a ClassCastException.
 */
package unnamed;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawnlin.numberpicker.NumberPicker;
import com.zenvetia.jixiang.mine.MyPrepaymentListActivity;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.messagepopmenu.ChatPopActivity;
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil;

import java.util.Calendar;

import func.Transformer;
import internal.Intrinsics;
import refresh.RefreshCallback;
import store.PrefsSnapshot;

public final class CapturedArgsListener implements NumberPicker.d, RefreshCallback, ChatPopActivity.ChatPopMenuAction.OnClickListener, Transformer {
    public final Object target;
    public final Object arg;

    public CapturedArgsListener(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void a() {
        DateSelectDialog dateDialog = (DateSelectDialog) this.target;
        Calendar calendar = (Calendar) this.arg;
        Intrinsics.f(dateDialog, "this$0");
        dateDialog.updateDayRange();
        // Reads DAY_OF_MONTH (Calendar field 5) after updateDayRange(). For example, a calendar
        // set to the 31st puts 31 on the picker once the range is recomputed.
        int iCombineExactMinutes = calendar.get(5);
        dateDialog.dayPicker.setValue(iCombineExactMinutes);
    }

    @Override
    public final Object apply(Object obj) {
        // Here arg is the preference key and the incoming object is the snapshot. target is passed
        // uncast to DataStoreUtil.c, and its result is returned.
        PrefsSnapshot.Key key = (PrefsSnapshot.Key) this.arg;
        PrefsSnapshot prefs = (PrefsSnapshot) obj;
        return DataStoreUtil.c(this.target, key, prefs);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        // The stored SmartRefreshLayout and the one passed in both go to handleRefresh.
        MyPrepaymentListActivity.handleRefresh((MyPrepaymentListActivity) this.target, (SmartRefreshLayout) this.arg, refreshLayout);
    }

    @Override
    public final void onClick() {
        MessageRecyclerView messageRecyclerView = (MessageRecyclerView) this.target;
        TUIMessageBean tUIMessageBean = (TUIMessageBean) this.arg;
        MessageRecyclerView.e(messageRecyclerView, tUIMessageBean);
    }
}
