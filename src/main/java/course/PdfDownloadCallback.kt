/*
 * Subclass of a_2 that forwards its overrides to optional function callbacks. c encrypts the
 * downloaded file with PdfProtector into a sibling ".enc" file, deletes the plain file and passes
 * the encrypted one to successCallback. If encryption throws an IOException, the plain file is
 * passed on instead. h forwards errors, substituting a default exception for null, and t forwards
 * byte progress.
 */
package course

import androidx.preference.a_2
import com.zenvetia.jixiang.utils.PdfProtector
import download.DownloadTask
import functions.BinaryFunction
import functions.UnaryFunction
import java.io.File
import java.io.IOException

/**
 * PDF 下载回调处理器
 */
class PdfDownloadCallback(
    val file: File,
    val successCallback: UnaryFunction<File, Unit>?,
    val errorCallback: UnaryFunction<Throwable, Unit>?,
    val progressCallback: BinaryFunction<Int, Int, Unit>?
) : a_2() {

    val encryptEnabled: Boolean = true

    override fun w() {}

    override fun c(task: DownloadTask) {
        if (encryptEnabled) {
            // "lesson.pdf" becomes "lesson.pdf.enc" in the same directory.
            val encryptedFile = File(file.parent, file.getName() + ".enc")
            try {
                PdfProtector.encrypt(file, encryptedFile)
                // The plain file is deleted only after encryption returns normally; on IOException
                // it is kept and handed on.
                file.delete()
                successCallback?.invoke(encryptedFile)
            } catch (e: IOException) {
                e.printStackTrace()
                successCallback?.invoke(file)
            }
        } else {
            successCallback?.invoke(file)
        }
    }

    override fun h(e: Throwable?) {
        // The callback never receives null; a missing throwable becomes a generic exception.
        errorCallback?.invoke(e ?: Exception("下载失败"))
    }

    override fun r(soFarBytes: Int, totalBytes: Int) {}

    override fun s(soFarBytes: Int, totalBytes: Int) {}

    /**
     * Only this override reports progress; r and s ignore their counts.
     */
    override fun t(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
        progressCallback?.invoke(soFarBytes, totalBytes)
    }
}
