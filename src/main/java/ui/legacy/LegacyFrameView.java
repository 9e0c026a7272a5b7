/*
 * Deprecated BaseFrameView subclass adding no behavior; the one-argument constructor passes null
 * attributes to the two-argument one.
 */
package ui.legacy;

import android.content.Context;
import android.util.AttributeSet;

import frame.BaseFrameView;

@Deprecated
public final class LegacyFrameView extends BaseFrameView {

    public LegacyFrameView(Context context) {
        this(context, null);
    }

    public LegacyFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
