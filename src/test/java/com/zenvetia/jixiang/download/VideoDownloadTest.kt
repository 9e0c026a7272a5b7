/*
 * Follows one lesson video through download, listing, playback and deletion. The study page's
 * download button hands the lesson to the application's download manager. The test then checks
 * that the manager's list, the file on disk and AppStorage's download cache agree. The download
 * list page shows the same entry as a class row with one lesson child; tapping the child opens the
 * player on the local file. Deleting it through the long-press menu and the confirm dialog must
 * leave the manager, the file, the cache and the adapter all empty.
 */
package com.zenvetia.jixiang.download

import android.view.View
import com.qingzhou.platform.R
import com.tencent.liteav.superplayer.SuperPlayerView
import com.therouter.TheRouter
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.study.Kit
import course.AppStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import videodownload.VideoChildItem
import videodownload.VideoRootItem
import java.io.File
import app.course.ui.ConfirmDialog
import popup.ListPopup
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoDownloadTest {

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signIn()
    }

    /**
     * Throws if the application or its manager is not yet created, which is why the test first
     * waits for the manager.
     */
    private fun manager() = BaseApplication.instance!!.downloadManager!!

    @Test
    fun lessonVideoDownloadsListsAndPlays() {
        Kit.until("download manager") { BaseApplication.instance?.downloadManager != null }
        val study = Kit.openStudy()
        Kit.lessons(study)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the page's 1 s double-tap guard
        Kit.clickChild(study, 4101L, R.id.ll_download)
        Kit.until("finished download") { manager().downloadMediaInfoList.any { it.isDownloadFinished } }
        val info = manager().downloadMediaInfoList.single()
        assertEquals("vf-4101", info.dataSource.fileId)
        // The downloaded file must have exactly as many bytes as the file the server serves, so a
        // partial download fails here.
        assertEquals(File("stubs/server/data/files/lesson-4003.mp4").length(), File(info.playPath).length())
        assertTrue(AppStorage.getVideoDownloadCache().values.flatten().any { it.videoId == "4101" && it.fileName == "vf-4101" })

        val list = Kit.open(TheRouter.build("http://zenvetia.com/videoDownload"), VideoDownloadActivity::class.java)
        val adapter = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter as VideoDownloadAdapter
        // Row 0 is the class-level root item; the downloaded lesson sits in its children.
        val root = adapter.data[0] as VideoRootItem
        assertEquals("楷书入门正式课", root.title)
        val child = root.children.single() as VideoChildItem
        assertEquals("竖钩", child.courseName)
        assertTrue(child.downloadInfo!!.isDownloadFinished)

        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // expands the class
        // The child row is laid out only after the expand click has been processed, so it is
        // polled for.
        Kit.until("child row") { recycler.findViewHolderForAdapterPosition(1) != null }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val player = Kit.started(VideoDownloadPlayActivity::class.java).findViewById<SuperPlayerView>(R.id.superVodPlayerView)
        assertEquals(info.playPath, player.playUrl)
        assertTrue(!player.isPlaying) // the licence is refused: the page opens with the file and plays nothing

        // long press on the row: the one-entry menu, then the confirm dialog, deletes the download
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cl_video_child).performLongClick()
        // The long press opens a ListPopup; its first child is the single menu entry.
        val menu = shadowOf(Kit.app).latestPopupWindow as ListPopup
        menu.contentLayout!!.getChildAt(0).performClick()
        assertTrue(!menu.isShowing)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).sureButton!!.performClick()
        // Checked at once, with no wait, so the confirm click must finish the deletion
        // synchronously.
        assertTrue(manager().downloadMediaInfoList.isEmpty())
        assertTrue(!File(info.playPath).exists())
        assertTrue(AppStorage.getVideoDownloadCache().values.flatten().isEmpty())
        // Removing the only child leaves no root row either.
        assertEquals(0, adapter.data.size)
    }
}
