package io.flutter.plugins.imagepicker;

import java.util.List;

/**
 * Stand-in for the message types of Flutter's image picker plugin (the plugin can't be had here):
 * only the types and fields that the app's merged callbacks read. The short names are the ones
 * those callbacks use.
 */
public class Messages {
    /** The picker API that a Flutter page calls. */
    public interface d {
    }

    /** Where a pick's answer goes: the picked paths, or an error. */
    public interface Result {
        void success(List<String> paths);

        void b(FlutterError error);
    }

    public static class FlutterError extends RuntimeException {
        public final String code;

        public FlutterError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public enum SourceType { CAMERA, GALLERY }

    public enum SourceCamera { REAR, FRONT }

    /** The source of a pick: camera or gallery, and which camera. */
    public static final class i_2 {
        public SourceType a;
        public SourceCamera b;
    }

    /** Video options. */
    public static final class j_2 {
    }

    /** General options: allow several items, use the system photo picker, and the most items. */
    public static final class c_2 {
        public boolean a;
        public boolean b;
        public Long c;
    }

    /** Media options: the image options of a mixed pick. */
    public static final class f_2 {
        public Object a;
    }
}
