/*
 * Saves the push-recommendation switch to AppStorage.store under "push_recommend", writing true
 * when checked and false otherwise, on every toggle.
 */
package app.mine;

import android.widget.CompoundButton;

import course.AppStorage;

public final class PushRecommendListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppStorage.store.encode("push_recommend", true);
        } else {
            AppStorage.store.encode("push_recommend", false);
        }
    }
}
