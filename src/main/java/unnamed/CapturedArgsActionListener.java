/*
 * Stores two untyped values and works as a number-picker listener, a load-more callback or a chat
 * pop-menu click handler. Each callback casts target and arg to its own types. An instance
 * therefore works only through the interface that matches what it was built with, and any other
 * call throws ClassCastException.
 */
package unnamed;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawnlin.numberpicker.NumberPicker;
import com.zenvetia.jixiang.mine.MyPrepaymentListActivity;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.popmenu.ChatPopMenu;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;

import java.util.Calendar;

import internal.Intrinsics;
import pull.PullLayout;
import refresh.LoadMoreCallback;

public final class CapturedArgsActionListener implements NumberPicker.d, LoadMoreCallback, ChatPopMenu.ChatPopMenuAction.OnClickListener {
    public final Object target;
    public final Object arg;

    public CapturedArgsActionListener(Object obj, Object obj2) {
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void a() {
        DateSelectDialog dateDialog = (DateSelectDialog) this.target;
        Calendar calendar = (Calendar) this.arg;
        Intrinsics.f(dateDialog, "this$0");
        dateDialog.updateDayRange();
        // Calendar field 5 is DAY_OF_MONTH. It is applied after updateDayRange(), so the picker
        // gets the day once the new range is in place.
        int day = calendar.get(5);
        dateDialog.dayPicker.setValue(day);
    }

    @Override
    public final void onLoadMore(PullLayout refreshLayout) {
        // Passes the stored SmartRefreshLayout together with the layout that triggered the load.
        MyPrepaymentListActivity.handleLoadMore((MyPrepaymentListActivity) this.target, (SmartRefreshLayout) this.arg, refreshLayout);
    }

    @Override
    public final void onClick() {
        MessageRecyclerView messageRecyclerView = (MessageRecyclerView) this.target;
        TUIMessageBean tUIMessageBean = (TUIMessageBean) this.arg;
        MessageRecyclerView.g(messageRecyclerView, tUIMessageBean);
    }
}
