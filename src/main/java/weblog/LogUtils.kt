package weblog

import android.content.Context
import course.AppStorage
import java.io.File
import java.io.RandomAccessFile
import java.util.zip.ZipOutputStream

/** H5 console logs: the outcome of gathering them for upload, and the writer for oversized logs. */
object LogUtils {

    sealed class LogResult {
        class LogFile(val file: File) : LogResult()
        object NotLoggedIn : LogResult()
        object NoLogs : LogResult()
        object CompressFailed : LogResult()
    }

    /** A current log file past 10 MB becomes the backup (replacing the older one). */
    private const val MAX_FILE_BYTES = 10L * 1024 * 1024

    /**
     * Appends one line to the signed-in student's current H5 log in filesDir/h5_logs, the file
     * AboutUsActivity uploads. Nothing is written while no student id is stored.
     */
    fun log(context: Context, tag: String, msg: String) {
        val stuId = AppStorage.store.decodeString("user_stu_id", "") ?: ""
        if (stuId.isBlank()) return
        val dir = File(context.filesDir, "h5_logs")
        dir.mkdirs()
        val current = File(dir, "h5_console_" + stuId + "_current.txt")
        if (current.length() > MAX_FILE_BYTES) {
            val backup = File(dir, "h5_console_" + stuId + "_backup.txt")
            backup.delete()
            current.renameTo(backup)
        }
        current.appendText(System.currentTimeMillis().toString() + " " + tag + " " + msg + "\n")
    }

    /** Upper bound of one zipped log entry: 20 MB. */
    private const val MAX_LOG_BYTES = 20L * 1024 * 1024

    /**
     * Writes the newest 20 MB of [files] (in list order, oldest first) into the open zip entry: the
     * start of the oldest content is left out.
     */
    fun writeLargeLogs(zip: ZipOutputStream, files: List<File>) {
        var skip = files.sumOf { it.length() } - MAX_LOG_BYTES
        val buffer = ByteArray(64 * 1024)
        for (file in files) {
            RandomAccessFile(file, "r").use { input ->
                val length = input.length()
                if (skip >= length) {
                    skip -= length
                    return@use
                }
                if (skip > 0) input.seek(skip)
                skip = 0
                while (true) {
                    val n = input.read(buffer)
                    if (n <= 0) break
                    zip.write(buffer, 0, n)
                }
            }
        }
    }
}
