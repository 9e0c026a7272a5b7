package io.flutter.plugins.imagepicker;

/**
 * Stand-in for the image picker plugin's API object (the plugin can't be had here): it hands out the
 * delegate of the activity it is attached to, or null without one.
 */
public class a_2 implements Messages.d {
    private final ImagePickerDelegate delegate;

    public a_2(ImagePickerDelegate delegate) {
        this.delegate = delegate;
    }

    public ImagePickerDelegate f() {
        return delegate;
    }
}
