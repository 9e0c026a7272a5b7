package io.flutter.embedding.engine.systemchannels;

/** Stand-in for Flutter's NavigationChannel: keeps the initial route set for the engine. */
public class NavigationChannel {
    private String initialRoute = "/";

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
    }
}
