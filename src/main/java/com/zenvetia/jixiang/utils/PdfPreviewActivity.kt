/*
 * Shows a PDF after passing it through PdfProtector.decrypt. filePath and title are public fields
 * that onCreate and getPageTitle read. An empty path or a missing file closes the activity at
 * once, and so does any exception while decrypting or setting up the viewer.
 */
package com.zenvetia.jixiang.utils

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.github.barteksc.pdfviewer.PDFView
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import java.io.File

class PdfPreviewActivity : BaseTitleActivity() {

    private lateinit var pdfView: PDFView
    @JvmField var filePath: String = ""
    @JvmField var title = ""

    override fun getPageTitle(): String {
        // An empty title falls back to the fixed default.
        return title.ifEmpty { "文件预览" }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_pdf_preview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pdfView = findViewById(R.id.pdfView)

        if (filePath.isEmpty()) {
            finish()
            return
        }

        val file = File(filePath)
        if (!file.exists()) {
            finish()
            return
        }

        loadPdf(file)
    }

    private fun loadPdf(file: File) {
        try {
            val decryptedFile = PdfProtector.decrypt(this, file)

            // The viewer opens the decrypted file rather than the one on disk and starts on the
            // first page.
            pdfView.fromFile(decryptedFile)
                .enableSwipe(true)
                .enableDoubletap(false)  // 禁用双击缩放
                .enableAnnotationRendering(true)  // 启用注释渲染
                .defaultPage(0)
                .load()

        } catch (e: Exception) {
            val msg = "PDF解密失败: ${e.message}"
            if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty("PdfPreviewActivity")) {
                Log.e("PdfPreviewActivity", msg)
            }
            finish()
        }
    }

}
