package app.mivoDor

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import course.AppStorage
import jg.b_2
import jg.d
import jg.t_2
import toast.ToastUtil

/**
 * Loads the course-space list. The loading dialog is dismissed on every path, both failure and
 * reply.
 */
class MivoDorListCallback(private val activity: ChooseMivoDorActivity) :
    d<BaseResponse<List<MivoDorResponseBody?>?>?> {
    override fun b(
        call: b_2<BaseResponse<List<MivoDorResponseBody?>?>?>,
        t: Throwable
    ) {
        activity.loadingDialog?.dismiss()
        activity.refreshLayout?.s(false)
        ToastUtil.show("数据获取失败")
    }

    override fun c(
        call: b_2<BaseResponse<List<MivoDorResponseBody?>?>?>,
        response: t_2<BaseResponse<List<MivoDorResponseBody?>?>?>
    ) {
        activity.loadingDialog?.dismiss()
        if (response.a()) {
            val result = response.b
            if (result != null && result.isSuccess) {
                activity.refreshLayout?.s(true)
                if (result.data != null) {
                    val list = result.data!!
                    // With no stored tenant id this is null. No item is then marked, unless an
                    // item's applicationId is also null, because null equals null.
                    val tenantId: String? = AppStorage.mmkv.decodeString("tenant_id_str", null)
                    // 设置当前课程空间tenantId，用于标识是否当前课程空间（含有当前课程空间标识）
                    activity.mivoDorAdapter.selectedTenantId = tenantId
                    // 通过 tenantId 获取该课程空间
                    val currentMivoDorItem =
                        list.firstOrNull { it?.applicationId == tenantId }
                    // 当前课程空间选中标识设置选中
                    currentMivoDorItem?.isSelected = true
                    activity.mivoDorAdapter.t(list)
                } else {
                    ToastUtil.show("数据获取失败")
                }
                // Null data also ends here, after s(true) has already been called.
                return
            } else {
                activity.refreshLayout?.s(false)
                ToastUtil.show(
                    result?.msg
                        ?: "数据获取失败"
                )
            }
        }else{
            activity.refreshLayout?.s(false)
            ToastUtil.show("数据获取失败")
        }
    }
}
