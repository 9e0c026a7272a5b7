package io.flutter.plugins.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.Collections;

/**
 * Stand-in for the image picker plugin's delegate (the plugin can't be had here): it keeps the one
 * pick that may run at a time, starts the camera for a video and hands the picked path to that
 * pick's answer. The short names are the ones the app's merged callbacks call.
 */
public class ImagePickerDelegate {
    public enum CameraDevice { REAR, FRONT }

    /** Hears the path of a saved file. */
    public interface e_2 {
        void a(String path);
    }

    /** Asks for permissions. */
    public interface g_2 {
    }

    public final Activity b;
    public g_2 e;
    public CameraDevice i = CameraDevice.REAR;
    private Messages.Result pending;

    public ImagePickerDelegate(Activity activity) {
        this.b = activity;
    }

    /** Takes the answer of a new pick; false while another pick runs. */
    public boolean l(Object imageOptions, Messages.j_2 videoOptions, Messages.Result result) {
        if (pending != null) {
            return false;
        }
        pending = result;
        return true;
    }

    /** Tells a pick that another one is running. */
    public static void b(Messages.Result result) {
        result.b(new Messages.FlutterError("already_active", "another pick is running"));
    }

    /** Starts the camera for a video. */
    public void k() {
        b.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 2353);
    }

    /** Ends the running pick with the given path. */
    public void e(String path) {
        if (pending != null) {
            Messages.Result result = pending;
            pending = null;
            result.success(Collections.singletonList(path));
        }
    }
}
