// Stand-in for the Tencent SuperPlayer UI module's player view (the player engine is native code).
// It takes the local file it is asked to play and keeps a play state; it decodes no video.
package com.tencent.liteav.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

    private OnSuperPlayerViewCallback callback;
    private String playUrl;
    private boolean playing;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays a local file: a missing file reports an error to the callback. */
    public void playWithModelNeedLicence(SuperPlayerModel model) {
        String url = model == null ? null : model.url;
        if (url == null || !new File(url).isFile()) {
            playUrl = null;
            playing = false;
            if (callback != null) callback.onError(-1);
            return;
        }
        playUrl = url;
        playing = true;
        if (callback != null) callback.onPlaying();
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
        if (playUrl != null) playing = true;
    }

    /** The file being played, or null. */
    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return playing;
    }
}
