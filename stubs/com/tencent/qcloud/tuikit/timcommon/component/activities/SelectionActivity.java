// Stand-in for the IM UI kit's selection page
// (com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.timcommon.component.activities;

public class SelectionActivity {
    public interface OnResultReturnListener {
        void onReturn(Object result);
    }
}
