// Stand-in for the IM UI kit's data-store helper (com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil):
// the kit can't be had here. Only the member the app's merged MivoDorCallback calls: it reads one
// value out of stored preferences.
package com.tencent.qcloud.tuikit.tuichat.util;

import androidx.datastore.preferences.core.Preferences;

public class DataStoreUtil {
    public static Object a(Preferences.Key key, Preferences preferences) {
        return preferences.get(key);
    }
}
