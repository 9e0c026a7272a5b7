/*
 * Shows a bottom sheet listing a course's files and acts on a tapped row. Every tap first reports
 * the click to the server. The tap then branches on the row's unlock state and download state. A
 * locked file opens a lock dialog, a fresh file starts a download, and a finished file opens the
 * PDF preview route. Download callbacks write progress straight into the row item and refresh that
 * row. courseId must be set before any tap, because the record lookups and file paths are keyed by
 * it. Dismissing the sheet cancels any running download tracked in PdfProtector.
 */
package com.zenvetia.jixiang.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.AppApiService
import com.qingzhou.platform.R
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody
import com.zenvetia.jixiang.study.StudyActivity
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.zenvetia.jixiang.utils.PdfDownloadManager
import com.zenvetia.jixiang.utils.PdfProtector
import com.therouter.TheRouter
import download.DownloadTaskManager
import java.io.File
import network.ServiceFactory
import course.AppStorage
import toast.ToastUtil
import app.course.ui.CourseFileDownloadAdapter
import app.course.ui.CourseLockDialog

/**
 * The context is kept as a StudyActivity, and onItemClick casts it to LifecycleOwner to observe
 * the report call.
 */
class CourseFileDownloadDialog(mContext: StudyActivity) : Dialog(mContext, R.style.confirm_default_dialog) {

    private val context: Context = mContext
    private val fileApi = ServiceFactory.createService(AppApiService::class.java, "https://api.app.example/")
    /**
     * Empty until the caller assigns it; it keys the download records and the course directory.
     */
    var courseId: String = ""

    var adapter: CourseFileDownloadAdapter? = null

    init {
        window?.setContentView(R.layout.dialog_course_file_download)
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

        val mLayoutParams = window?.attributes
        // The sheet takes 60% of the screen height, for example 2400 px gives 1440 px.
        mLayoutParams?.height = (mContext.resources.displayMetrics.heightPixels * 0.6).toInt()
        mLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = mLayoutParams

        val rvFileList = window?.findViewById<RecyclerView>(R.id.rv_file_list)
        window?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        rvFileList?.layoutManager = LinearLayoutManager(mContext)
        adapter = CourseFileDownloadAdapter()
        rvFileList?.adapter = adapter

        adapter?.setOnItemClickListener { orderAdapter, view, i -> onItemClick(orderAdapter, view, i) }
    }

    fun onItemClick(orderAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            // Assumes the adapter's data holds only CourseFileDownloadResponseBody items.
            val item = orderAdapter.data[i] as CourseFileDownloadResponseBody
            
            // 上报材料点击活动
            val tenantId = AppStorage.store.decodeString("tenant_id_str", "")!!
            // The apply block overrides tenantId with the one in the stored user_info, or 0L if
            // none is stored.
            val requestBody = UploadReportAppActRequestBody("clickTrialMaterialView", tenantId).apply {
                this.tenantId = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)?.tenantId ?: 0L
                // A non-numeric materialId such as "abc" is reported as 0.
                this.materialId = item.materialId.toLongOrNull() ?: 0L
                this.unlockState = item.unlockState
            }
            // The report is sent before the state check, so locked taps are reported too; the
            // observer is bound to the activity's lifecycle.
            fileApi.reportAppAct(requestBody).observe(context as LifecycleOwner, CourseFileDownloadDialogInitView21::invoke)

            // Any other unlockState value only sends the report.
            when (item.unlockState) {
                "LOCKED" -> {
                    // 文件锁定，展示锁定弹窗
                    val message = "出勤满${item.requiredMinutes}分钟可以查看，还需出勤${item.remainingMinutes}分钟"
                    CourseLockDialog(context, message).show()
                }
                "UNLOCKED", "NO_CONDITION" -> { // 已解锁
                    // Branches on the enum's declaration position, so reordering its constants
                    // changes which branch runs; ordinals other than 0 and 2 do nothing.
                    when (item.downloadState.ordinal) {
                        0 -> { // 初始状态，开始下载
                            val userId = AppStorage.store.decodeString("user_id", "") ?: ""
                            // 删除之前的下载记录
                            PdfDownloadManager.getInstance(context).deleteRecordByFileId(userId, courseId, item.fileId)
                            // 删除之前留下的明文文件和加密文件
                            val downloadUrl = item.downloadUrl
                            // Failures while clearing old files are only logged, so the download
                            // still starts.
                            try {
                                val courseDir = PdfProtector.getCourseDir(context, courseId)
                                val fileName = PdfProtector.getFileName(downloadUrl)
                                val pdfFile = File(courseDir, fileName)
                                if (pdfFile.exists()) {
                                    pdfFile.delete()
                                }
                                // The encrypted copy sits beside the PDF with ".enc" appended, for
                                // example a.pdf and a.pdf.enc.
                                val encFile = File(pdfFile.parent, pdfFile.name + ".enc")
                                if (encFile.exists()) {
                                    encFile.delete()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The row is reset before the download so it shows zero progress
                            // rather than stale state.
                            item.downloadProgress = 0
                            item.isDownloaded = false
                            adapter?.notifyItemChanged(i)
                            PdfProtector.startPdfDecrypted(
                                context,
                                item.downloadUrl,
                                courseId,
                                item.fileId,
                                { byteRate, totalSize, downloadProgress ->
                                    // 更新下载进度
                                    item.downloadProgress = downloadProgress
                                    // Uses the position captured at tap time, so the callbacks
                                    // refresh that row index.
                                    adapter?.notifyItemChanged(i)
                                },
                                { filePath, fileSchemeName, cryptSchemeName ->
                                    // onSuccess - 下载完成，更新状态为完成
                                    item.downloadProgress = 100
                                    item.isDownloaded = true
                                    adapter?.notifyItemChanged(i)
                                },
                                { errMsg ->
                                    // onError
                                    item.downloadProgress = -1
                                    item.isDownloaded = false
                                    adapter?.notifyItemChanged(i)
                                    // Falls back to a default message when errMsg is null.
                                    ToastUtil.show(errMsg ?: "下载失败")
                                }
                            )
                        }
                        // 已下载完成
                        2 -> {
                            // 预览 PDF
                            try {
                                // 检查本地文件是否存在
                                val userId = AppStorage.store.decodeString("user_id", "") ?: ""
                                val downloadRecord = PdfDownloadManager.getInstance(context)
                                    .findRecord(userId, courseId, item.fileId)
                                
                                if (downloadRecord != null) {
                                    val filePath = downloadRecord.filePath
                                    val file = java.io.File(filePath)
                                    // A record can exist while its file is gone, so the file
                                    // itself is checked before preview.
                                    if (file.exists()) {
                                        // 跳转到PDF阅读器预览
                                        TheRouter.build("http://zenvetia.com/jixiang/pdf_preview")
                                            .withString("filePath", filePath)
                                            .withString("fileName", item.fileName)
                                            .navigation()
                                    } else {
                                        ToastUtil.show("本地文件不存在，请重新下载")
                                    }
                                } else {
                                    ToastUtil.show("文件记录不存在")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.show("PDF预览失败: ${e.localizedMessage}")
                            }
                        }
                    }
                }
            }
        }

    /**
     * downloadId of -1 means nothing is running; otherwise the task is cancelled and
     * PdfProtector's shared flag and id are reset before closing.
     */
    override fun dismiss() {
        // 取消正在进行的下载任务
        if (PdfProtector.downloadId != -1) {
            DownloadTaskManager.instance.cancel(PdfProtector.downloadId)
            PdfProtector.downloading.set(false)
            PdfProtector.downloadId = -1
        }
        super.dismiss()
    }
}
