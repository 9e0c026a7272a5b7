/*
 * HTTP error with fixed code -1025 and a fixed request-failure message.
 */
package com.zenvetia.jixiang.base

class NetworkBadException(realException: Throwable) :
    BaseHttpException(
        -1025,
        "网络请求失败"
    )
