/*
 * Pairs an ImageTarget with an ImageResult. dispatch calls onSuccess for a SuccessResult or
 * onError for an ErrorResult; any other result type triggers neither. The nested Factory builds
 * instances, and every Factory compares equal to every other.
 */
package image

import imageresult.ErrorResult
import imageresult.ImageResult
import imageresult.SuccessResult

/**
 * 事件处理器：负责将执行结果通过回调抛给外界
 */
class RequestResult(val callback: ImageTarget, val result: ImageResult) {

    fun dispatch() {
        when {
            result is SuccessResult -> {
                callback.onSuccess() // 触发加载成功
            }
            result is ErrorResult -> {
                result.drawable
                callback.onError()    // 触发加载失败
            }
        }
    }

    class Factory : RequestResultFactory {
        override fun create(target: ImageTarget, result: ImageResult): RequestResult {
            return RequestResult(target, result)
        }

        /**
         * Equality by type alone, with a class-based hash kept consistent with it.
         */
        override fun equals(other: Any?): Boolean = other is Factory
        override fun hashCode(): Int = javaClass.hashCode()
    }
}
