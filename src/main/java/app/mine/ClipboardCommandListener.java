/*
 * Persists the clipboard-command switch state to AppStorage.store under "clipboard_command_enable"
 * each time the compound button is toggled.
 */
package app.mine;

import android.widget.CompoundButton;

import course.AppStorage;

public final class ClipboardCommandListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppStorage.store.encode("clipboard_command_enable", isChecked);
    }
}
