package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BasicMessageChannel (the engine can't be had here): only the handler and
 * reply types that the app's merged callbacks implement or take.
 */
public class BasicMessageChannel<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
