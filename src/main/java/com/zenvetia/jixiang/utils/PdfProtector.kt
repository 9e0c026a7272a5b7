/*
 * Downloads course PDFs one at a time, stores each only in encrypted form and records it, and can
 * make a plain preview copy. startPdfDecrypted claims the downloading flag, loads the key and
 * starts the download. Its listener encrypts the finished file to a ".enc" copy, deletes the plain
 * file, adds a record and reports success. Both listener outcomes clear the flag and downloadId.
 * The key must be loaded before encrypt runs, as encrypt fails without it.
 */
package com.zenvetia.jixiang.utils

import android.content.Context
import android.net.Uri
import course.AppStorage
import course.PdfRecord
import download.DownloadTaskManager
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Course PDFs are downloaded one at a time and stored encrypted (AES, a random key kept in the app's
 * private files); a finished download is recorded through PdfDownloadManager.
 */
object PdfProtector {

    /** Id of the running download, -1 when none. */
    var downloadId = -1

    val downloading = AtomicBoolean(false)

    private var key: SecretKeySpec? = null

    fun getCourseDir(context: Context, courseId: String): File =
        File(context.filesDir, "course_files/$courseId").apply { mkdirs() }

    fun getFileName(url: String): String =
        Uri.parse(url).lastPathSegment?.takeIf { it.isNotEmpty() } ?: "${url.hashCode()}.pdf"

    fun startPdfDecrypted(
        context: Context,
        url: String,
        courseId: String,
        fileId: String,
        onProgress: (byteRate: Long, totalSize: Long, progress: Int) -> Unit,
        onSuccess: (filePath: String, fileSchemeName: String, cryptSchemeName: String) -> Unit,
        onError: (errMsg: String?) -> Unit
    ) {
        // The atomic swap lets one call in at a time; a second caller gets onError at once and
        // leaves the running download's flag alone.
        if (!downloading.compareAndSet(false, true)) {
            onError("当前有正在下载中的任务，请稍后再试")
            return
        }
        // Loaded here so the key is ready when onComplete calls encrypt.
        loadKey(context)
        val userId = AppStorage.store.decodeString("user_id", "") ?: ""
        val pdfFile = File(getCourseDir(context, courseId), getFileName(url))
        val startTime = System.currentTimeMillis()
        downloadId = DownloadTaskManager.instance.start(url, pdfFile, object : DownloadTaskManager.Listener {
            override fun onProgress(soFarBytes: Long, totalBytes: Long) {
                if (totalBytes <= 0) return
                // Rounded down to whole seconds, never below 1, so nothing divides by zero:
                // 3,000,000 bytes after 2.5 s gives 2 s, so 1,500,000 bytes/s.
                val seconds = ((System.currentTimeMillis() - startTime) / 1000).coerceAtLeast(1)
                // Capped at 99, so a full 50 of 50 bytes shows 99; the caller learns of completion
                // only from onSuccess.
                onProgress(soFarBytes / seconds, totalBytes, (soFarBytes * 100 / totalBytes).toInt().coerceAtMost(99))
            }

            override fun onComplete(file: File) {
                // Freed before encrypting, so another download may start while this file is still
                // being encrypted.
                downloading.set(false)
                downloadId = -1
                val encFile = File(file.parent, file.name + ".enc")
                try {
                    encrypt(file, encFile)
                    file.delete()
                } catch (e: Exception) {
                    // On failure, neither the partial ".enc" file nor the plain file is kept, and
                    // no record is added.
                    encFile.delete()
                    file.delete()
                    onError(e.message)
                    return
                }
                PdfDownloadManager.getInstance(context).addRecord(
                    userId, courseId,
                    PdfRecord(url, file.name, encFile.absolutePath, System.currentTimeMillis(), encFile.length(), true, courseId, fileId)
                )
                onSuccess(encFile.absolutePath, file.name, encFile.name)
            }

            override fun onError(e: Throwable) {
                downloading.set(false)
                downloadId = -1
                onError(e.message)
            }
        })
    }

    /** Writes [src] encrypted to [dst]: a 16-byte IV, then the AES/CBC ciphertext. */
    fun encrypt(src: File, dst: File) {
        // Each file gets a fresh IV, written in clear as its first 16 bytes; decrypt reads it back
        // from there.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key ?: error("no key"), IvParameterSpec(iv))
        dst.outputStream().use { out ->
            out.write(iv)
            CipherOutputStream(out, cipher).use { src.inputStream().use { input -> input.copyTo(it) } }
        }
    }

    /** Decrypts [file] into a plain copy in the cache folder and returns it. */
    fun decrypt(context: Context, file: File): File {
        loadKey(context)
        // Dropping ".enc" means "a.pdf.enc" becomes pdf_preview/a.pdf, and each new decrypt of the
        // file overwrites that copy.
        val out = File(context.cacheDir, "pdf_preview/" + file.name.removeSuffix(".enc"))
        out.parentFile?.mkdirs()
        file.inputStream().use { input ->
            val iv = ByteArray(16)
            // A file shorter than 16 bytes raises an error before any output is written.
            if (input.read(iv) != 16) error("bad file")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            CipherInputStream(input, cipher).use { plain -> out.outputStream().use { plain.copyTo(it) } }
        }
        return out
    }

    /**
     * Synchronized, so two first callers cannot both write a new key file.
     */
    @Synchronized
    private fun loadKey(context: Context) {
        if (key != null) return
        val keyFile = File(context.filesDir, "pdf_protector.key")
        if (!keyFile.exists()) {
            // The key is made once; later runs read the same 16 bytes (AES-128), so older ".enc"
            // files stay readable.
            keyFile.writeBytes(ByteArray(16).also { SecureRandom().nextBytes(it) })
        }
        key = SecretKeySpec(keyFile.readBytes(), "AES")
    }
}
