/*
 * Player screen for a video that has already been downloaded. onCreate sets the shared SuperPlayer
 * render mode to 1, then scans the download manager's records for finished entries whose fileId
 * matches this activity's fileId and plays their local path. onDestroy resets the player and puts
 * the render mode back to 0. Pause and resume are passed through to the player view, and in the
 * player callback only the small back button does anything, closing the screen.
 */
package com.zenvetia.jixiang.download

import android.os.Bundle
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.tencent.liteav.superplayer.SuperPlayerGlobalConfig
import com.tencent.liteav.superplayer.SuperPlayerModel
import com.tencent.liteav.superplayer.SuperPlayerView
import com.tencent.rtmp.downloader.TXVodDownloadManager

class VideoDownloadPlayActivity : BaseActivity() {
    private var playerView: SuperPlayerView? = null
    /**
     * Compared against each download record's fileId in onCreate, so it must hold the wanted id by
     * then; if no finished record matches, no playback starts.
     */
    @JvmField var fileId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Changed on the global config instance, which is why onDestroy sets it back to 0.
        SuperPlayerGlobalConfig.getInstance().renderMode = 1
        setContentView(R.layout.activity_video_download_play)
        playerView = findViewById(R.id.superVodPlayerView)

        // 4: download finished
        TXVodDownloadManager.getInstance().downloadMediaInfoList.forEach {
            // State 4 means finished; every record meeting both conditions is passed to the player
            // in turn.
            if (it.downloadState == 4 && it.dataSource.fileId == fileId) {
                val superPlayerModel = SuperPlayerModel()
                superPlayerModel.url = it.playPath
                playerView?.playWithModelNeedLicence(superPlayerModel)
                playerView?.setPlayType(false)
                playerView?.revertUI()
            }
        }
        // Only onClickSmallReturnBtn acts; every other event is ignored.
        playerView?.setPlayerViewCallback(object : SuperPlayerView.OnSuperPlayerViewCallback {
            override fun onStartFullScreenPlay() {}
            override fun onStopFullScreenPlay() {}
            override fun onClickSmallReturnBtn() {
                finish()
            }

            override fun onStartFloatWindowPlay() {}
            override fun onClickFloatCloseBtn() {}
            override fun onSeek(position: Int) {}
            override fun onDanmuToggle(state: Boolean) {}
            override fun onPlaying() {}
            override fun onPlayEnd() {}
            override fun onError(code: Int) {}
            override fun onSendClick(comment: String) {}
            override fun onShowCacheListClick() {}
            override fun onPlayProgress(current: Long, duration: Long) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is reset before the render mode is restored.
        playerView?.resetPlayer()
        SuperPlayerGlobalConfig.getInstance().renderMode = 0
    }

    override fun onPause() {
        super.onPause()
        playerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView?.onResume()
    }
}
