package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent player SDK's licence entry point. The licence check always refuses:
 * the listener is told so once a licence is set, and the player (SuperPlayerView) plays nothing.
 */
public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static final int LICENCE_REFUSED = -1;
    private static TXLiveBaseListener listener;

    /** The licence check's result, 0 for a valid licence: always refused. */
    public static int licenceResult() {
        return LICENCE_REFUSED;
    }

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public void setLicence(Context context, String url, String key) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLicenceLoaded(licenceResult(), "licence refused");
        });
    }
}
