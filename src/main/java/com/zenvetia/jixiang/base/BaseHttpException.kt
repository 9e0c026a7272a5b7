/*
 * Base type for request failures, carrying a numeric code and an optional message.
 */
package com.zenvetia.jixiang.base

abstract class BaseHttpException(
        val code: Int,
        override val message: String?
) : Exception(message)
