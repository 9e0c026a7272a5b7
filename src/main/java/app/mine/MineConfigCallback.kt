package app.mine

import android.view.View
import app.network.ApiCall
import app.network.ApiCallback
import app.network.ApiResponse
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.mine.MineFragment
import com.zenvetia.jixiang.user.response.CommonConfigResponseBody

class MineConfigCallback(val fragment: MineFragment) : ApiCallback<BaseResponse<CommonConfigResponseBody>> {
    /**
     * Failures are ignored, so the contact views stay as they were.
     */
    override fun onFailure(call: ApiCall<BaseResponse<CommonConfigResponseBody>?>, t: Throwable) {}

    override fun onResponse(
        call: ApiCall<BaseResponse<CommonConfigResponseBody>?>,
        response: ApiResponse<BaseResponse<CommonConfigResponseBody>?>
    ) {
        // The contact row is shown only for a successful response whose contact text is non-blank
        // after trimming. The trimmed value is cached on the fragment.
        response.body?.takeIf { it.isSuccess() }
            ?.data?.customerServiceContact?.trim()?.let {
                if (it.isNotEmpty()) {
                    fragment.cachedPhone = it
                    fragment.binding.flContactUs.visibility = View.VISIBLE
                    fragment.binding.line2.visibility = View.VISIBLE
                }
            }
    }
}
