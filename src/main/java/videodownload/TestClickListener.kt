package videodownload

import android.util.Log
import android.view.View
import com.tencent.rtmp.downloader.TXVodDownloadManager
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo

/** Debug button of the downloads page: logs the download tasks and which belong to the current user. */
class TestClickListener(
    private val list: MutableList<TXVodDownloadMediaInfo>?,
    private val currentUser: String?,
    private val manager: TXVodDownloadManager?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (manager?.downloadMediaInfoList ?: list)?.forEach {
            Log.d("VideoDownload", "fileId=${it.dataSource.fileId} user=${it.dataSource.userName} mine=${it.dataSource.userName == currentUser} state=${it.downloadState} progress=${it.progress}")
        }
    }
}
