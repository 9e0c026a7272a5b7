// Stand-in for the IM UI kit's theme manager (com.tencent.qcloud.tuicore.TUIThemeManager): the kit
// can't be had here. It resolves a theme attribute to the resource id it points at, in the
// context's theme.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

public class TUIThemeManager {
    public static int getAttrResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrId, value, true);
        return value.resourceId;
    }
}
