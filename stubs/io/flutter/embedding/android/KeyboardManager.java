package io.flutter.embedding.android;

/**
 * Stand-in for Flutter's keyboard manager (the engine can't be had here): only the callback that
 * hears whether the framework handled a key event, which the app's merged CallbackDispatcher calls.
 */
public class KeyboardManager {
    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean handled);
        }
    }
}
