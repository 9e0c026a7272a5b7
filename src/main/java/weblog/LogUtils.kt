package weblog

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
