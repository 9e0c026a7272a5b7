package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger: carries method calls between the Android side and the
 * (absent) Dart side by channel name. Calls are handed over as objects; no codec runs.
 */
public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the Android side to Dart (kept for the Dart side to read). */
    void invokeFromAndroid(String channel, MethodCall call);

    /** A call from the Dart side, as the Flutter page's invokeMethod sends it. */
    void invokeFromDart(String channel, MethodCall call, MethodChannel.Result result);
}
