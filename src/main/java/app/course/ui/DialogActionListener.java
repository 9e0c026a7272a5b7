package app.course.ui;

import android.view.View;

/**
 * The pay command dialog's go button (kind 1, target the PayCommandDialog). That dialog's confirm
 * is DispatchClickListener's kind 0, which does the work; other kinds do nothing.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 1) {
            new DispatchClickListener(0, target).onClick(v);
        }
    }
}
