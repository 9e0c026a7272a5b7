/*
 * Carries an optional itemUrl; goodsUrl returns it, or an empty string when null.
 */
package com.zenvetia.jixiang.youzan

import androidx.annotation.Keep

@Keep
data class YouzanGoodsParams(
    val itemUrl: String? = null,
) {
    val goodsUrl: String get() = itemUrl ?: ""
}
