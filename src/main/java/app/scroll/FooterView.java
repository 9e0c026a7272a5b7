/*
 * Hands the wrapped view straight to the superclass and adds na.c_2, with no behavior of its own.
 */
package app.scroll;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ViewConstructor")
public final class FooterView extends qa.b_2 implements na.c_2 {

    public FooterView(View view) {
        super(view);
    }
}
