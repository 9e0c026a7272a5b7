// Stand-in for the IM UI kit's result callback (com.tencent.qcloud.tuicore.interfaces.TUICallback
// in the kit); the kit is not served by Maven Central.
package com.tencent.qcloud.tuicore

abstract class TUICallback {
    abstract fun onSuccess()
    abstract fun onError(errorCode: Int, errorMessage: String?)
}
