/*
 * Wraps one required, non-null domain string; @Keep stops code shrinking from renaming it.
 */
package com.zenvetia.jixiang.mine.response

import androidx.annotation.Keep

@Keep
data class H5DomainResponseBody(
        val expressDomain: String
)
