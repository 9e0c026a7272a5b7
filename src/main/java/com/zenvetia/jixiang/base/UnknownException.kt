/*
 * Catch-all HTTP error with fixed code -1024 and a fixed unknown-error message.
 */
package com.zenvetia.jixiang.base

class UnknownException :
    BaseHttpException(
        -1024,
        "未知错误"
    )
