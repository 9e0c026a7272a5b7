package io.flutter.embedding.android;

import android.app.Activity;

/**
 * Stand-in for the Flutter embedding's FlutterActivity (Flutter is not served by the registry and
 * its engine cannot run here): a plain activity, so the pages built on it start; no Dart UI shows.
 */
public class FlutterActivity extends Activity {
}
