// Stand-in for the IM UI kit's add-contact detail page
// (com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.view.View;

public class AddMoreDetailActivity {
    public static void L(AddMoreDetailActivity activity, String text) {
    }

    public static void M(AddMoreDetailActivity activity, View view) {
    }

    public static void N(AddMoreDetailActivity activity, View view) {
    }
}
