package io.flutter.embedding.engine.systemchannels;

/**
 * Stand-in for Flutter's key event channel (the engine can't be had here): only the handler type of
 * its framework replies, which the app's merged RefreshListener takes.
 */
public class KeyEventChannel {
    public interface EventResponseHandler {
    }
}
