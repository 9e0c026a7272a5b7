/*
 * Deprecated BaseLinearView subclass adding no behavior; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package ui.legacy;

import android.content.Context;
import android.util.AttributeSet;

import linear.BaseLinearView;

@Deprecated
public final class LegacyLinearView extends BaseLinearView {

    public LegacyLinearView(Context context) {
        this(context, null);
    }

    public LegacyLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
