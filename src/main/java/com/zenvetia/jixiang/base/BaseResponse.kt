/*
 * Wraps a server reply as code, message and data, with code 200 counted as success. It also turns
 * a thrown error into a failed reply of the same shape, with an optional toast.
 */
package com.zenvetia.jixiang.base

import androidx.annotation.Keep
import java.io.IOException
import java.net.SocketException
import retrofit2.HttpException
import toast.ToastUtil

@Keep
data class BaseResponse<T>(
        @get:Keep
        val code: Int = -1,
        @get:Keep
        val msg: String? = null,
        @get:Keep
        val data: T? = null
) {
    /**
     * serverTime is not a constructor field, so it starts at 0 and takes no part in equality or
     * copy.
     */
    var serverTime: Long = 0

    val isSuccess: Boolean
        /**
         * Without the JvmName, this getter and the isSuccess() function below would both compile
         * to isSuccess() on the JVM and clash.
         */
        @JvmName("isSuccessCode") get() = code == 200

    fun isSuccess(): Boolean = code == 200


    companion object {
        fun <T> fromThrowable(showToast: Boolean,
                                               throwable: Throwable): BaseResponse<T?> {
            // A BaseHttpException keeps its own code and message. Socket, IO and Retrofit HTTP
            // errors become NetworkBadException, and every other throwable becomes
            // UnknownException.
            val exception = if (throwable is BaseHttpException) {
                throwable
            } else if (throwable is SocketException ||
                    throwable is IOException ||
                    throwable is HttpException) {
                    NetworkBadException(throwable)
            } else {
                UnknownException()
            }
            // An unknown error never shows a toast, even when showToast is true.
            if (showToast && exception !is UnknownException) {
                ToastUtil.show(exception.message)
            }
            // The reply takes its code and message from the chosen exception and always has null
            // data, so isSuccess is true only if that code is 200.
            return BaseResponse(exception.code, exception.message, null)
        }

    }
}
