package ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Both the down and up events of the back key are consumed, so back never closes the dialog. Every
 * other key passes through.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Consume the back key so it cannot close the dialog
        return i == KeyEvent.KEYCODE_BACK;
    }
}
