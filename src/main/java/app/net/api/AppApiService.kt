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

import retrofit2.Call

import network.Silent
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Each method maps one backend endpoint, and its return type decides delivery: either LiveData or
 * the Call wrapper. Changing that type affects every caller. getUserInfo and getUserInfoLive call
 * the same endpoint and differ only in that wrapper. The three store calls take the token as an
 * explicit argument on every request. checkApkUpdate and cancelAccount declare nullable payloads,
 * so callers must handle a response without data.
 */
interface AppApiService {

    /**
     * 获取应用配置公共信息
     */
    @Headers("Content-Type: application/json")
    @GET("/userApi/app/config/common")
    fun getCommonConfig(): Call<BaseResponse<CommonConfigResponseBody>>

    /**
     * 获取广告数据根据positions过滤
     */
    @GET("/userApi/app/advertisement/listByPositions")
    fun listAdvertisementsByPositions(
        @Query("positions") position: List<Int>,
        @Query("tenantId") tenantId: Long,
    ): LiveData<BaseResponse<List<CourseDataListResponseBody>>>

    /**
     * 上传日志
     */
    @Multipart
    @POST("/userApi/app/upload/log")
    fun uploadLog(@Part logFile: MultipartBody.Part): LiveData<BaseResponse<UploadLogResponseBody>>

    /**
     * 上传图片
     */
    @Multipart
    @POST("/userApi/app/upload/img")
    fun uploadImage(@Part imgFile: MultipartBody.Part): LiveData<BaseResponse<ImgUploadResponse>>

    /**
     * 获取协议配置
     */
    @GET("/userApi/app/user/getAgreementInfo")
    fun getAgreementInfo(): LiveData<BaseResponse<AgreementInfoResponseBody>>

    /**
     * 退出登录
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/user/logout")
    fun logout(): LiveData<BaseResponse<Unit>>

    /**
     * 获取专题列表
     */
    @GET("/userApi/app/advertisement/list")
    fun listAdvertisements(
        @Query("position") position: Int,
        @Query("tenantId") tenantId: Long,
    ): LiveData<BaseResponse<List<CourseRecord>>>

    /**
     * 获取专题课程详情
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/advertisement/topicCourseDetails")
    fun getTopicCourseDetails(@Body request: CourseAdIdRequestBody): LiveData<BaseResponse<CourseRecord>>

    /**
     * 上报资源曝光
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Silent
    @POST("/userApi/app/advertisement/report")
    fun reportAdvertise(@Body request: UploadAdvertiseRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 上报App资源曝光和是否弹出
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Silent
    @POST("/userApi/app/advertisement/reportAppAct")
    fun reportAppAct(@Body request: UploadReportAppActRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 上报课程曝光和是否弹出
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @Silent
    @POST("/userApi/app/previewSeries/reportAct")
    fun reportPreviewSeriesAct(@Body request: UploadReportActRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 获取im用户签名
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/im/getUserSig")
    fun getImUserSig(@Body request: ImUserSigRequestBody): LiveData<BaseResponse<ImUserSigResponseBody>>

    /**
     * 获取有赞商店配置
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/config/getYouzanShopConfig")
    fun getYouzanShopConfig(@Body request: YouzanShopConfigRequestBody): Call<BaseResponse<YouzanShopConfigResponseBody>>

    /**
     * 获取用户信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/user/getUserInfo")
    fun getUserInfo(): Call<BaseResponse<UserInfoResponseBody>>

    /**
     * 获取用户信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/user/getUserInfo")
    fun getUserInfoLive(): LiveData<BaseResponse<UserInfoResponseBody>>

    /**
     * 通知用户信息更新
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/user/updateUserInfo")
    fun updateUserInfo(@Body request: UserUpdateInfoRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 通知有赞用户登录
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/youzan/userLogin")
    fun loginYouzanUser(
        @Body request: YouzanUserLoginRequestBody, @Header("token") token: String?,
    ): Call<BaseResponse<Any>>

    /**
     * 通知有赞上报用户信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/youzan/userReport")
    fun reportYouzanUser(
        @Body request: YouzanUserReportRequestBody, @Header("token") token: String?,
    ): Call<BaseResponse<Any>>

    /**
     * 通知有赞记录错误
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/youzan/errorRecord")
    fun reportYouzanError(
        @Body request: YouzanErrorRecordRequestBody, @Header("token") token: String?,
    ): Call<BaseResponse<Any>>

    /**
     * 获取活动路由
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/user/activity/showRoute")
    fun getActivityRoute(
    ): Call<BaseResponse<NewUserCampaignResponseBody>>

    /**
     * 检查活动权益
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/user/activity/checkRight")
    fun getActivityRight(
    ): Call<BaseResponse<NewUserCampaignResponseBody>>

    /**
     * 检查saas订单状态
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/order/checkSaasOrder")
    fun checkSaasOrderState(
    ): LiveData<BaseResponse<CheckSaasOrderStateResponseBody>>

    /**
     * 检查客户端版本
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/version")
    fun checkApkUpdate(
        @Body request: ApkUpdateRequestBody,
    ): LiveData<BaseResponse<ApkUpdateResponseBody?>>

    /**
     * 注销账号
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/user/cancelAccount")
    fun cancelAccount(
    ): LiveData<BaseResponse<Unit?>>
}
