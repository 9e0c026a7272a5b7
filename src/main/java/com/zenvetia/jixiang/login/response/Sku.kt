/*
 * Describes one selectable SKU; isSelected sits outside the constructor, so equals, hashCode and
 * copy ignore it.
 */
package com.zenvetia.jixiang.login.response

import androidx.annotation.Keep

@Keep
data class Sku(
    val id: Long,
    val name: String,
    val iconUrl: String,
) {
    var isSelected: Boolean = false
}
