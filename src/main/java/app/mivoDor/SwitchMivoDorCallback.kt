/*
 * Handles the reply to switching to the course space chosen in ChooseMivoDorActivity, and chains a
 * second request. On a successful switch it stores the returned token, client id and student id,
 * plus the chosen space's applicationId. It then fetches user info through the activity's
 * userService. Only when that fetch also returns data does it save the user info and the chosen
 * space, finish all activities and route to the main screen. Every failure path dismisses the
 * loading dialog and shows either the server message or a fixed network-error toast.
 */
package app.mivoDor

import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.therouter.TheRouter
import course.AppStorage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil
import userstore.UserInfoStore

/**
 * body is the course space being switched to; its applicationId and the whole object are
 * persisted.
 */
class SwitchMivoDorCallback(
    private val activity: ChooseMivoDorActivity,
    private val body: MivoDorResponseBody
) :
    Callback<BaseResponse<LoginResponseBody>> {
    override fun onFailure(call: Call<BaseResponse<LoginResponseBody>>, t: Throwable) {
        activity.loadingDialog?.dismiss()
        ToastUtil.show("网络异常，切换课程空间失败")
    }

    override fun onResponse(
        call: Call<BaseResponse<LoginResponseBody>>,
        response: Response<BaseResponse<LoginResponseBody>>
    ) {
        // On the success path the loading dialog stays up until the chained user-info request
        // finishes.
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null && result.isSuccess) {
                val loginData = result.data
                if (loginData == null) {
                    activity.loadingDialog?.dismiss()
                    ToastUtil.show(result.msg ?: "网络异常，切换课程空间失败")
                    return
                }
                // 保存新课程空间的登录信息后重新获取用户信息
                AppStorage.store.encode("user_token", loginData.token)
                AppStorage.store.encode("user_id", loginData.clientId)
                AppStorage.store.encode("user_stu_id", loginData.stuId)
                // tenant_id_str is the key MivoDorListCallback reads to mark the current space.
                // These writes happen before the user-info call, so they remain even if that call
                // fails.
                AppStorage.store.encode("tenant_id_str", body.applicationId)
                activity.userService.getUserInfo()
                    .enqueue(object : Callback<BaseResponse<UserInfoResponseBody>> {
                        override fun onFailure(
                            call: Call<BaseResponse<UserInfoResponseBody>>,
                            t: Throwable
                        ) {
                            activity.loadingDialog?.dismiss()
                            ToastUtil.show("网络异常，获取用户信息异常")
                        }

                        override fun onResponse(
                            call: Call<BaseResponse<UserInfoResponseBody>>,
                            response: Response<BaseResponse<UserInfoResponseBody>>
                        ) {
                            // Dismissed first, so every branch of the second reply clears the
                            // dialog.
                            activity.loadingDialog?.dismiss()
                            if (response.isSuccessful) {
                                val result = response.body()
                                if (result != null && result.isSuccess) {
                                    val userInfo = result.data
                                    if (userInfo == null) {
                                        ToastUtil.show(result.msg ?: "网络异常，获取用户信息异常")
                                        return
                                    }
                                    // User info is saved, and the space object stored under
                                    // course_space_info, only once the fetch has returned data.
                                    UserInfoStore.save(userInfo)
                                    AppStorage.store.encode("course_space_info", body)
                                    // Closes all open activities, then opens the main route with
                                    // showNewUserCampaign set to true.
                                    BaseApplication.Companion.instance?.finishAllActivities()
                                    TheRouter.build("http://zenvetia.com/jixiang/main")
                                        .withBoolean("showNewUserCampaign", true).navigation()
                                } else {
                                    ToastUtil.show(
                                        result?.msg
                                            ?: "网络异常，获取用户信息异常"
                                    )
                                }
                            } else {
                                ToastUtil.show("网络异常，获取用户信息异常")
                            }
                        }
                    })
            } else {
                activity.loadingDialog?.dismiss()
                ToastUtil.show(result?.msg ?: "网络异常，切换课程空间失败")
            }
        } else {
            activity.loadingDialog?.dismiss()
            ToastUtil.show("网络异常，切换课程空间失败")
        }
    }
}
