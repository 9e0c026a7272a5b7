/*
 * Reads the common config and, when it holds a non-blank customer-service contact, stores it on
 * the fragment and shows the customer-service row and its divider line.
 */
package app.mine

import android.view.View
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.mine.MineFragment
import com.zenvetia.jixiang.user.response.CommonConfigResponseBody

class MineConfigCallback(val fragment: MineFragment) : Callback<BaseResponse<CommonConfigResponseBody>> {
    /**
     * Failures are ignored, so those views keep their state.
     */
    override fun onFailure(call: Call<BaseResponse<CommonConfigResponseBody>>, t: Throwable) {}

    override fun onResponse(
        call: Call<BaseResponse<CommonConfigResponseBody>>,
        response: Response<BaseResponse<CommonConfigResponseBody>>
    ) {
        // A null body, an unsuccessful result, null data or a null contact each end the chain with
        // no change; views are only ever shown here.
        response.body()?.takeIf { it.isSuccess }
            ?.data?.customerServiceContact?.trim()?.let {
                if (it.isNotEmpty()) {
                    fragment.cachedPhone = it
                    fragment.binding.llCustomerService.visibility = View.VISIBLE
                    fragment.binding.viewCustomerServiceLine.visibility = View.VISIBLE
                }
            }
    }
}
