package app.net.api

import androidx.lifecycle.LiveData

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.course.api.CourseAdIdRequestBody
import com.zenvetia.jixiang.course.api.CourseDataListResponseBody
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.update.request.ApkUpdateRequestBody
import com.zenvetia.jixiang.update.response.ApkUpdateResponseBody
import com.zenvetia.jixiang.user.request.ImUserSigRequestBody
import com.zenvetia.jixiang.user.request.UploadAdvertiseRequestBody
import com.zenvetia.jixiang.user.request.UploadReportActRequestBody
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody
import com.zenvetia.jixiang.user.request.UserUpdateInfoRequestBody
import com.zenvetia.jixiang.user.request.YouzanErrorRecordRequestBody
import com.zenvetia.jixiang.user.request.YouzanShopConfigRequestBody
import com.zenvetia.jixiang.user.request.YouzanUserLoginRequestBody
import com.zenvetia.jixiang.user.request.YouzanUserReportRequestBody
import com.zenvetia.jixiang.user.response.AgreementInfoResponseBody
import com.zenvetia.jixiang.user.response.CheckSaasOrderStateResponseBody
import com.zenvetia.jixiang.user.response.CommonConfigResponseBody
import com.zenvetia.jixiang.user.response.ImUserSigResponseBody
import com.zenvetia.jixiang.user.response.ImgUploadResponse
import com.zenvetia.jixiang.user.response.NewUserCampaignResponseBody
import com.zenvetia.jixiang.user.response.UploadLogResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.zenvetia.jixiang.user.response.YouzanShopConfigResponseBody

import retrofit2.Call as b_2

import network.Silent
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Query as t_2

/**
 * Each method maps one backend endpoint, and its return type decides delivery: either LiveData or
 * the b_2 wrapper. Changing that type affects every caller. getUserInfo and getUserInfoLive call
 * the same endpoint and differ only in that wrapper. The three store calls take the token as an
 * explicit argument on every request. checkApkUpdate and cancelAccount declare nullable payloads,
 * so callers must handle a response without data.
 */
interface AppApiService {

    /**
     * 获取应用配置公共信息
     */
    @k_2("Content-Type: application/json")
    @f_2("/userApi/app/config/common")
    fun getCommonConfig(): b_2<BaseResponse<CommonConfigResponseBody>>

    /**
     * 获取广告数据根据positions过滤
     */
    @f_2("/userApi/app/advertisement/listByPositions")
    fun listAdvertisementsByPositions(
        @t_2("positions") position: List<Int>,
        @t_2("tenantId") tenantId: Long,
    ): LiveData<BaseResponse<List<CourseDataListResponseBody>>>

    /**
     * 上传日志
     */
    @l_2
    @o_2("/userApi/app/upload/log")
    fun uploadLog(@q_2 logFile: MultipartBody.Part): LiveData<BaseResponse<UploadLogResponseBody>>

    /**
     * 上传图片
     */
    @l_2
    @o_2("/userApi/app/upload/img")
    fun uploadImage(@q_2 imgFile: MultipartBody.Part): LiveData<BaseResponse<ImgUploadResponse>>

    /**
     * 获取协议配置
     */
    @f_2("/userApi/app/user/getAgreementInfo")
    fun getAgreementInfo(): LiveData<BaseResponse<AgreementInfoResponseBody>>

    /**
     * 退出登录
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/user/logout")
    fun logout(): LiveData<BaseResponse<Unit>>

    /**
     * 获取专题列表
     */
    @f_2("/userApi/app/advertisement/list")
    fun listAdvertisements(
        @t_2("position") position: Int,
        @t_2("tenantId") tenantId: Long,
    ): LiveData<BaseResponse<List<CourseRecord>>>

    /**
     * 获取专题课程详情
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/advertisement/topicCourseDetails")
    fun getTopicCourseDetails(@Body request: CourseAdIdRequestBody): LiveData<BaseResponse<CourseRecord>>

    /**
     * 上报资源曝光
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @Silent
    @o_2("/userApi/app/advertisement/report")
    fun reportAdvertise(@Body request: UploadAdvertiseRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 上报App资源曝光和是否弹出
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @Silent
    @o_2("/userApi/app/advertisement/reportAppAct")
    fun reportAppAct(@Body request: UploadReportAppActRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 上报课程曝光和是否弹出
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @Silent
    @o_2("/userApi/app/previewSeries/reportAct")
    fun reportPreviewSeriesAct(@Body request: UploadReportActRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 获取im用户签名
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/im/getUserSig")
    fun getImUserSig(@Body request: ImUserSigRequestBody): LiveData<BaseResponse<ImUserSigResponseBody>>

    /**
     * 获取有赞商店配置
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/config/getYouzanShopConfig")
    fun getYouzanShopConfig(@Body request: YouzanShopConfigRequestBody): b_2<BaseResponse<YouzanShopConfigResponseBody>>

    /**
     * 获取用户信息
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/user/getUserInfo")
    fun getUserInfo(): b_2<BaseResponse<UserInfoResponseBody>>

    /**
     * 获取用户信息
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/user/getUserInfo")
    fun getUserInfoLive(): LiveData<BaseResponse<UserInfoResponseBody>>

    /**
     * 通知用户信息更新
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/user/updateUserInfo")
    fun updateUserInfo(@Body request: UserUpdateInfoRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 通知有赞用户登录
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/youzan/userLogin")
    fun loginYouzanUser(
        @Body request: YouzanUserLoginRequestBody, @Header("token") token: String?,
    ): b_2<BaseResponse<Any>>

    /**
     * 通知有赞上报用户信息
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/youzan/userReport")
    fun reportYouzanUser(
        @Body request: YouzanUserReportRequestBody, @Header("token") token: String?,
    ): b_2<BaseResponse<Any>>

    /**
     * 通知有赞记录错误
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/youzan/errorRecord")
    fun reportYouzanError(
        @Body request: YouzanErrorRecordRequestBody, @Header("token") token: String?,
    ): b_2<BaseResponse<Any>>

    /**
     * 获取活动路由
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/user/activity/showRoute")
    fun getActivityRoute(
    ): b_2<BaseResponse<NewUserCampaignResponseBody>>

    /**
     * 检查活动权益
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/user/activity/checkRight")
    fun getActivityRight(
    ): b_2<BaseResponse<NewUserCampaignResponseBody>>

    /**
     * 检查saas订单状态
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/order/checkSaasOrder")
    fun checkSaasOrderState(
    ): LiveData<BaseResponse<CheckSaasOrderStateResponseBody>>

    /**
     * 检查客户端版本
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/version")
    fun checkApkUpdate(
        @Body request: ApkUpdateRequestBody,
    ): LiveData<BaseResponse<ApkUpdateResponseBody?>>

    /**
     * 注销账号
     */
    @k_2("Content-Type: application/json;charset=UTF-8")
    @o_2("/userApi/app/user/cancelAccount")
    fun cancelAccount(
    ): LiveData<BaseResponse<Unit?>>
}
