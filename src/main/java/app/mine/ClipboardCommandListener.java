package app.mine;

import android.widget.CompoundButton;

import com.zenvetia.jixiang.mine.AboutUsActivity;

import course.AppStorage;

public final class ClipboardCommandListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = AboutUsActivity.DEFAULT_VALUE;

        AppStorage.store.encode("clipboard_command_enable", isChecked);
    }
}
