// Stand-in for the IM UI kit's input card
// (com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.timcommon.component;

public class PopupInputCard {
    public interface OnClickListener {
        void onClick(String text);
    }
}
