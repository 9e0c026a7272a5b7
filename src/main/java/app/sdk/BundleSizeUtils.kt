/*
 * Thin static wrappers that store a Size or SizeF in a Bundle under the given key.
 */
package app.sdk

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * 区别旧方法的新方法支持工具类
 */
object BundleSizeUtils {
    fun putSize(bundle: Bundle, key: String?, value: Size?) {
        bundle.putSize(key, value)
    }

    fun putSizeF(bundle: Bundle, key: String?, value: SizeF?) {
        bundle.putSizeF(key, value)
    }
}
