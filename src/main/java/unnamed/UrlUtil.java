/*
 * Static helpers with no shared state, covering dialog view lookup, threshold and file checks,
 * hash mixing, Compose state creation, string joining, theme colors and null assertions.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUIThemeManager;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import r.Threshold;

import u0.CountdownState;
import u0.ShapeData;
import u0.ShapeSink;

public final class UrlUtil implements coil.target.Target {

    public static TextView findMessageTextView(View dialogView) {
        TextView messageTextView;
        if (dialogView instanceof TextView) {
            messageTextView = (TextView) dialogView;
            // A TextView without an id is given android.R.id.message; a TextView with any other id
            // is rejected.
            if (messageTextView.getId() == -1) {
                messageTextView.setId(android.R.id.message);
            } else if (messageTextView.getId() != android.R.id.message) {
                throw new IllegalArgumentException("You must set the ID value of TextView to android.R.id.message");
            }
        } else {
            // Otherwise the view's subtree is searched for that id, and a missing match or a match
            // that is not a TextView throws.
            View view = dialogView.findViewById(android.R.id.message);
            if (view instanceof TextView) {
                messageTextView = (TextView) view;
            } else {
                throw new IllegalArgumentException("You must include a TextView with an ID value of message (xml code: android:id=\"@android:id/message\", java code: view.setId(android.R.id.message))");
            }
        }
        return messageTextView;
    }

    public static boolean hasReached(Threshold threshold, long value) {
        // The comparison is inclusive: a value equal to the limit counts as reached.
        return value >= threshold.limit();
    }

    public static void applyWithFlag(ShapeSink sink, ShapeData data) {
        sink.add(data, 1);
    }

    public static int addHashContribution(float value, int hash, int multiplier) {
        // Uses the float's bit pattern, so 0.0f and -0.0f contribute differently, and overflow
        // wraps without error. For 1.0f, hash 0 and multiplier 31, 1065353216*31 wraps to
        // -1333788672.
        return (Float.floatToIntBits(value) + hash) * multiplier;
    }

    public static MutableState<CountdownState> createParcelableState(long initialValue, SnapshotMutationPolicy<CountdownState> policy) {
        // policy decides whether a later write counts as a change for recomposition.
        return SnapshotStateKt.mutableStateOf(new CountdownState(initialValue), policy);
    }

    public static Long putAndReturn(long value, HashMap<Long, Long> cache, Long key, long defaultValue) {
        // Overwrites any entry at key and returns defaultValue, not the stored value or the
        // previous one.
        cache.put(key, value);
        return defaultValue;
    }

    public static String concat(String suffix, Fragment fragment, String action) {
        // The first argument leads the result. A null first argument throws NullPointerException,
        // and the fragment is appended through its string form.
        return new StringBuilder(suffix).append(fragment).append(action).toString();
    }

    public static String combine(String suffix, String action) {
        // A null argument becomes the text null in the result.
        return suffix + action;
    }

    public static StringBuilder newConcatBuilder(String suffix, String action) {
        return new StringBuilder().append(suffix).append(action);
    }

    public static void applyThemeTextColor(Context context, int attrResId, Resources resources, TextView textView) {
        textView.setTextColor(resources.getColor(TUIThemeManager.getAttrResId(context, attrResId)));
    }

    // Always throws a NullPointerException.
    public static void throwNull(Object network) {
        throw null;
    }

    // Each pair is (value, parameter name) for a non-null check.
    public static void requireNonNullPairs(String title, String urlVideo, String noteContent, String noteImage, String text, String index) {
        // The first null value stops the checks with an exception that names its paired string.
        Intrinsics.checkNotNullParameter(title, urlVideo);
        Intrinsics.checkNotNullParameter(noteContent, noteImage);
        Intrinsics.checkNotNullParameter(text, index);
    }

    public static boolean fileExists(String path) {
        // True for directories as well as files; a relative path resolves against the process
        // working directory.
        return new File(path).exists();
    }

}
