package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Stand-in for Flutter's FlutterActivity (no Flutter view can render here): it takes the cached
 * engine named by the "cached_engine_id" extra (failing, as Flutter does, when none is cached) or
 * makes a new one, and hands it to configureFlutterEngine.
 */
public class FlutterActivity extends ComponentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedId = getIntent().getStringExtra("cached_engine_id");
        if (cachedId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedId);
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedId + "'");
            }
        } else {
            flutterEngine = new FlutterEngine(this, null, true, false);
        }
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
