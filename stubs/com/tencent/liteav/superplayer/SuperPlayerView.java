// Stand-in for the Tencent SuperPlayer UI module's player view (the player engine is native code).
// It takes the local file it is asked to play and keeps a play state; it decodes no video. Like the
// real player it plays only under a valid licence (TXLiveBase): under a refused one it plays nothing.
package com.tencent.liteav.superplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXLiveBase;

import java.io.File;

public class SuperPlayerView extends FrameLayout {
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();
        void onStopFullScreenPlay();
        void onClickSmallReturnBtn();
        void onStartFloatWindowPlay();
        void onClickFloatCloseBtn();
        void onSeek(int position);
        void onDanmuToggle(boolean state);
        void onPlaying();
        void onPlayEnd();
        void onError(int code);
        void onSendClick(String comment);
        void onShowCacheListClick();
        void onPlayProgress(long current, long duration);
    }

    private static final int ERROR_NO_FILE = -1;
    private static final int ERROR_LICENCE = -2;

    private OnSuperPlayerViewCallback callback;
    private String playUrl;
    private boolean playing;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays a local file under a valid licence. A missing file, or a licence not in force, plays
     * nothing and reports an error to the callback (posted, so a callback set just after hears it).
     */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        String url = model == null ? null : model.url;
        boolean file = url != null && new File(url).isFile();
        playUrl = file ? url : null;
        playing = file && licensed();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (playing) {
                callback.onPlaying();
            } else {
                callback.onError(file ? ERROR_LICENCE : ERROR_NO_FILE);
            }
        });
    }

    private static boolean licensed() {
        return TXLiveBase.licenceResult() == 0;
    }

    public void setPlayType(boolean live) {
    }

    public void revertUI() {
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void resetPlayer() {
        playing = false;
        playUrl = null;
    }

    public void onPause() {
        playing = false;
    }

    public void onResume() {
        if (playUrl != null && licensed()) playing = true;
    }

    /** The file given to play, or null. */
    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return playing;
    }
}
