/*
 * Turns Retrofit calls into LiveData that enqueue once, when first observed, and post either the
 * server body or a failure BaseResponse. get picks the adapter by return type, and the adapter
 * hands Retrofit the body type for conversion.
 */
package network

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Serves methods returning LiveData<BaseResponse<T>>: the call is sent once, when the LiveData
 * first becomes active, and it always emits a BaseResponse. A transport failure, an HTTP error or
 * an empty body becomes [BaseResponse.fromThrowable] (with a toast unless the method is [Silent]).
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for non-LiveData methods.
        if (getRawType(returnType) != LiveData::class.java) return null
        // For LiveData<BaseResponse<User>> this is BaseResponse<User>, the type the converter
        // parses.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return LiveDataCallAdapter<Any?>(bodyType, annotations.none { it is Silent })
    }

    private class LiveDataCallAdapter<T>(private val bodyType: Type, private val showToast: Boolean) :
        CallAdapter<BaseResponse<T>, LiveData<BaseResponse<T>>> {

        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<BaseResponse<T>>): LiveData<BaseResponse<T>> =
            object : LiveData<BaseResponse<T>>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    // onActive runs each time the observer count goes from zero to one; the flag
                    // keeps the call to one send, and later observers get the stored value.
                    if (!started.compareAndSet(false, true)) return
                    call.enqueue(object : Callback<BaseResponse<T>> {
                        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                            val body = response.body()
                            // postValue can be called from any thread, and the value is delivered
                            // on the main thread.
                            postValue(
                                when {
                                    !response.isSuccessful -> failure(HttpException(response))
                                    // A 2xx response with no body, such as a 204, is also turned
                                    // into a failure.
                                    body == null -> failure(IllegalStateException("empty body"))
                                    else -> body
                                }
                            )
                        }

                        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                            postValue(failure(t))
                        }
                    })
                }
            }

        /**
         * fromThrowable's result is cast to the adapter's T; the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        private fun failure(t: Throwable): BaseResponse<T> =
            BaseResponse.fromThrowable<T>(showToast, t) as BaseResponse<T>
    }
}
