/*
 * Payload whose applicationId is nullable and defaults to an empty string.
 */
package com.zenvetia.jixiang.learn.api

import androidx.annotation.Keep

@Keep
data class ChangeMivoDorRequestBody(val applicationId: String? = "")
