/*
 * Hands the wrapped view straight to the superclass and adds na.b_2, with no behavior of its own.
 */
package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public final class HeaderView extends qa.b_2 implements na.b_2 {

    public HeaderView(View view) {
        super(view);
    }
}
