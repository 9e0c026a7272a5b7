package toast;

import android.app.Application;

import v9.ViewFactory;

/**
 * The app's one toast entry. BaseApplication sets application, config and style at start; before
 * that, show does nothing.
 */
public final class ToastUtil {
    public static Application application;
    public static ToastConfig config;
    public static ViewFactory<?> style;

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        ToastConfig current = config;
        if (current == null || style == null || text == null || text.length() == 0) return;
        current.show(text, style);
    }
}
