/*
 * Handles the course-space list reply for ChooseMivoDorActivity, and every outcome dismisses the
 * loading dialog. Failures end the refresh as unsuccessful and show a toast. On success it reads
 * the stored tenant_id_str, flags the matching item as selected, and gives the non-null items to
 * the activity's mivoDorAdapter.
 */
package app.mivoDor

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil

class MivoDorListCallback(private val activity: ChooseMivoDorActivity) :
    Callback<BaseResponse<List<MivoDorResponseBody?>?>?> {
    override fun onFailure(
        call: Call<BaseResponse<List<MivoDorResponseBody?>?>?>,
        t: Throwable
    ) {
        activity.loadingDialog?.dismiss()
        activity.refreshLayout?.finishRefresh(false)
        ToastUtil.show("数据获取失败")
    }

    override fun onResponse(
        call: Call<BaseResponse<List<MivoDorResponseBody?>?>?>,
        response: Response<BaseResponse<List<MivoDorResponseBody?>?>?>
    ) {
        activity.loadingDialog?.dismiss()
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null && result.isSuccess) {
                // A successful body ends the refresh as successful, even if data then turns out to
                // be null and a failure toast follows.
                activity.refreshLayout?.finishRefresh(true)
                if (result.data != null) {
                    val list = result.data!!
                    // Example: a stored id "A" with items A, B and null. The adapter marks A as
                    // current, A.isSelected becomes true, and two rows show. Only the first match
                    // is flagged.
                    val tenantId: String? = AppStorage.store.decodeString("tenant_id_str", null)
                    // 设置当前课程空间tenantId，用于标识是否当前课程空间（含有当前课程空间标识）
                    activity.mivoDorAdapter.selectedTenantId = tenantId
                    // 通过 tenantId 获取该课程空间
                    val currentMivoDorItem =
                        list.firstOrNull { it?.applicationId == tenantId }
                    // 当前课程空间选中标识设置选中
                    currentMivoDorItem?.isSelected = true
                    // Null entries are dropped only here, after the first match has been flagged.
                    activity.mivoDorAdapter.setList(list.filterNotNull())
                } else {
                    ToastUtil.show("数据获取失败")
                }
                return
            } else {
                activity.refreshLayout?.finishRefresh(false)
                ToastUtil.show(
                    result?.msg
                        ?: "数据获取失败"
                )
            }
        }else{
            activity.refreshLayout?.finishRefresh(false)
            ToastUtil.show("数据获取失败")
        }
    }
}
