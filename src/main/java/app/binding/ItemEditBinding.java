/*
 * Holds direct references to the views of an editable row inside a ConstraintLayout: a button, a
 * checkbox, two text inputs, an icon, a nested LinearLayout and four text labels. The constructor
 * only stores each view it receives. Nothing here inflates or looks up views, so each field stays
 * the same object for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemEditBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText titleInput;

    @NonNull
    public final EditText descInput;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView statusText;

    public ItemEditBinding(@NonNull ConstraintLayout root,
                           @NonNull AppCompatButton button,
                           @NonNull CheckBox checkBox,
                           @NonNull EditText titleInput,
                           @NonNull EditText descInput,
                           @NonNull ImageView icon,
                           @NonNull LinearLayout container,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView priceText,
                           @NonNull TextView statusText) {
        this.root = root;
        this.button = button;
        this.checkBox = checkBox;
        this.titleInput = titleInput;
        this.descInput = descInput;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    /**
     * Returns root typed as a plain View, for code that only needs the top view.
     */
    @NonNull
    public View getRoot() {
        return root;
    }

}
