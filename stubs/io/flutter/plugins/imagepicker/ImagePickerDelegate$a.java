package io.flutter.plugins.imagepicker;

import android.app.Activity;

/**
 * Stand-in for the image picker plugin's permission manager of one activity (the plugin can't be
 * had here).
 */
public class ImagePickerDelegate$a implements ImagePickerDelegate.g_2 {
    public final Activity val$a;

    public ImagePickerDelegate$a(Activity activity) {
        this.val$a = activity;
    }
}
