package com.tencent.liteav.superplayer.utils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Tencent player kit's IntentUtils: starts an activity only when one matches,
 * adding FLAG_ACTIVITY_NEW_TASK for an application context.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static void safeStartActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            Log.e("IntentUtils", "intent or activity is null");
            return;
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            Log.w("IntentUtils", "No activity match : " + intent);
            return;
        }
        try {
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("IntentUtils", "ActivityNotFoundException : " + intent);
        }
    }
}
