package toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import v9.ViewFactory;

/**
 * How a toast is shown: on the main thread, with the style's view, short for short texts and long
 * for texts over 20 characters.
 */
public class ToastConfig {
    public Application application;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    void show(CharSequence text, ViewFactory<?> style) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> show(text, style));
            return;
        }
        if (application == null) return;
        View view = style.createView(application);
        TextView message = view.findViewById(android.R.id.message);
        if (message != null) message.setText(text);
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setGravity(style.getGravity(), 0, 0);
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        style.onShow();
    }
}
