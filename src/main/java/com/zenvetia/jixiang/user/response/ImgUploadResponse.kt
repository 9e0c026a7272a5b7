/*
 * Carries one url string as a response body, retained by @Keep.
 */
package com.zenvetia.jixiang.user.response

import androidx.annotation.Keep

@Keep
data class ImgUploadResponse(val url: String)
