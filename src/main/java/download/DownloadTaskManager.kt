/*
 * Runs each download on a cached thread pool and streams the body to the target file in 8 KB
 * chunks. Progress, completion and errors are posted to the main thread. The tasks map decides
 * whether a listener is still called: cancel, completion and error each remove the id, and a
 * posted callback only runs if its id was still present.
 */
package download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads one URL into one file on a worker thread and reports back on the main thread. Each
 * task has an id, by which it can be cancelled.
 */
class DownloadTaskManager private constructor() {

    interface Listener {
        fun onProgress(soFarBytes: Long, totalBytes: Long)
        fun onComplete(file: File)
        fun onError(e: Throwable)
    }

    private val client = OkHttpClient()
    private val executor = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())
    private val nextId = AtomicInteger(1)
    /**
     * Presence of an id means its listener still wants callbacks.
     */
    private val tasks = ConcurrentHashMap<Int, Future<*>>()

    fun start(url: String, target: File, listener: Listener): Int {
        // Ids start at 1 and are never reused while the instance lives.
        val id = nextId.getAndIncrement()
        tasks[id] = executor.submit {
            try {
                target.parentFile?.mkdirs()
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("empty body")
                    // OkHttp gives -1 when the length is unknown, and onProgress then receives
                    // that total.
                    val total = body.contentLength()
                    var soFar = 0L
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                // cancel(true) interrupts the worker, and this check ends the loop
                                // between chunks.
                                if (Thread.currentThread().isInterrupted) throw InterruptedException()
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                soFar += n
                                // A fixed copy of the count, because the posted lambda runs later
                                // while soFar keeps changing.
                                val done = soFar
                                main.post { if (tasks.containsKey(id)) listener.onProgress(done, total) }
                            }
                        }
                    }
                }
                main.post { if (tasks.remove(id) != null) listener.onComplete(target) }
            } catch (e: InterruptedException) {
                // A cancelled download removes its partial file and calls no listener.
                target.delete()
            } catch (e: Throwable) {
                target.delete()
                // cancel has already removed the id, so an I/O error caused by the interrupt is
                // not reported.
                main.post { if (tasks.remove(id) != null) listener.onError(e) }
            }
        }
        return id
    }

    fun cancel(id: Int) {
        // An unknown or finished id does nothing.
        tasks.remove(id)?.cancel(true)
    }

    companion object {
        @JvmStatic
        val instance: DownloadTaskManager by lazy { DownloadTaskManager() }
    }
}
