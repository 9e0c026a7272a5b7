package v9;

import android.app.Application;
import android.view.View;

/**
 * The look of a toast: builds its view (with a TextView of id android.R.id.message for the text)
 * and places it.
 */
public interface ViewFactory<V extends View> {
    V createView(Application application);

    int getGravity();

    void onShow();

    void onHide();

    void onDismiss();

    void onDestroy();
}
