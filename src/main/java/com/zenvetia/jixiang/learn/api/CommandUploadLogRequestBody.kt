/*
 * Request body pairing a link record with a user.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class CommandUploadLogRequestBody(val linkRecordId: Long, val userId: Long) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var accessResult: String = ""
}
