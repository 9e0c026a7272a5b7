/*
 * Holds direct references to the views of one checkable list row: a checkbox, a title, a subtitle
 * and a value label. The constructor only stores the views it is given, so callers can set them
 * without looking views up again.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemCheckBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    public ItemCheckBinding(@NonNull LinearLayout root,
                            @NonNull CheckBox checkBox,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull TextView valueText) {
        this.root = root;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Exposes the same LinearLayout held in root, typed as a plain View.
     */
    @NonNull
    public View getRoot() {
        return root;
    }

}
