/*
 * Suspends a coroutine until the bind-phone success event arrives on LiveEventBus, then returns
 * the Boolean it carries. A helper splits long debug messages into several log entries. The
 * observer is registered forever and removed either on the first event or when the coroutine is
 * cancelled, so one event resumes the wait.
 */
package com.zenvetia.jixiang.utils

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Logs at debug level, splitting messages longer than 3072 characters into several entries.
 */
private fun logDebugChunked(msg: String, tag: String) {
    if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(tag)) return
    var rest = msg
    // Example: a 7000-character message logs as 3072, 3072 and 856 characters.
    while (rest.length > 3072) {
        val chunk = rest.substring(0, 3072)
        rest = rest.substring(3072)
        Log.d(tag, chunk)
    }
    Log.d(tag, rest)
}

suspend fun awaitBindUserSuccess(): Boolean = suspendCancellableCoroutine { cont ->
    val liveData = LiveEventBus
        .get<Boolean>("event_bind_user_phone_success")

    // Declared before it is assigned so the lambda can remove itself from the LiveData.
    lateinit var observer: Observer<Boolean>
    observer = Observer<Boolean> { success ->
        logDebugChunked("receive bind user event, success=$success", "awaitBindUserSuccess")
        // One answer per wait: a later event must not resume this continuation again.
        liveData.removeObserver(observer)
        cont.resume(success)
    }

    logDebugChunked("start observeForever for event_bind_user_phone_success", "awaitBindUserSuccess")

    liveData.observeForever(observer)

    cont.invokeOnCancellation {
        logDebugChunked("coroutine cancelled, remove observer", "awaitBindUserSuccess")
        liveData.removeObserver(observer)
    }
}
