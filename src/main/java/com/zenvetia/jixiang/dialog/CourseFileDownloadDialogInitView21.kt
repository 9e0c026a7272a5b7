package com.zenvetia.jixiang.dialog

import com.zenvetia.jixiang.base.BaseResponse

/**
 * A no-op success handler; it holds no state, so one shared object serves every call.
 */
object CourseFileDownloadDialogInitView21 : (BaseResponse<*>) -> Unit {
    override fun invoke(response: BaseResponse<*>) {
        // The response needs no handling
    }
}
