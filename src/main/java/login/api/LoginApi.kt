/*
 * Declares Retrofit HTTP calls for the account flow: verification codes, login, mobile change,
 * binding and merge checks, country codes, base info, app info and authorization, and SKU listing
 * and adding. Each response is wrapped in BaseResponse around the endpoint's payload type.
 * Call-returning methods send nothing until the caller executes or enqueues the Call, and a Call
 * runs only once, so a retry needs clone(). LiveData-returning methods work only if the Retrofit
 * instance registers a call adapter producing LiveData, since Retrofit supports Call by default.
 * Paths begin with a slash, so Retrofit resolves them from the host and drops any path in the base
 * URL.
 */
package login.api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.login.request.AddBaseInfoRequestBody
import com.zenvetia.jixiang.login.request.AgreeWXAuthRequestBody
import com.zenvetia.jixiang.login.request.BindMobileRequestBody
import com.zenvetia.jixiang.login.request.ChangeMobileRequestBody
import com.zenvetia.jixiang.login.request.CheckMobileMergeRequestBody
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.request.SkuRequestBody
import com.zenvetia.jixiang.login.request.VerificationCodeRequestBody
import com.zenvetia.jixiang.login.response.AgreeWXAuthResponseBody
import com.zenvetia.jixiang.login.response.AppWxInfoResponseBody
import com.zenvetia.jixiang.login.response.CheckMobileMergeResponseBody
import com.zenvetia.jixiang.login.response.CountryCodeResponseBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import com.zenvetia.jixiang.login.response.SkuListResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Endpoint paths are relative to the base URL of whatever builds this interface. Calls return
 * either LiveData or Call.
 */
interface LoginApi {

    /**
     * 发送验证码
     */
    @Headers(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * The JSON charset header is declared per method via Headers, not globally.
     */
    @POST("/userApi/app/user/sendVerificationCode")
    fun sendVerificationCode(@Body body: VerificationCodeRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 登录
     */
    @Headers(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Returns Call rather than LiveData, so the caller drives the request.
     */
    @POST("/userApi/app/user/login")
    fun login(@Body body: LoginRequestBody): Call<BaseResponse<LoginResponseBody>>

    /**
     * 更换手机号
     */
    @Headers(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * The payload is Unit, so a caller learns the outcome only from BaseResponse wrapper fields
     * such as isSuccess and msg.
     */
    @POST("/userApi/app/user/changeMobile")
    fun changeMobile(@Body body: ChangeMobileRequestBody): Call<BaseResponse<Unit>>

    /**
     * 绑定手机号
     */
    @Headers(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * The payload is typed Any, so whatever data the server returns reaches the caller untyped and
     * must be cast before use.
     */
    @POST("/userApi/app/user/bindMobile")
    fun bindMobile(@Body body: BindMobileRequestBody): Call<BaseResponse<Any>>

    /**
     * 获取国际区号列表
     */
    @GET("/userApi/app/user/getCountryCodes")
    fun getCountryCodes(): LiveData<BaseResponse<List<CountryCodeResponseBody>>>

    /**
     * 添加基础信息
     */
    @POST("/userApi/app/user/addBaseInfo")
    fun addBaseInfo(@Body body: AddBaseInfoRequestBody): LiveData<BaseResponse<Unit>>

    // 获取微信app_id
    @Headers(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Sent through POST with no body parameter.
     */
    @POST("/userApi/app/wechat/getAppInfo")
    fun getAppInfo(): LiveData<BaseResponse<AppWxInfoResponseBody>>

    // 微信授权
    @Headers(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Like getAppInfo, this is a POST under the wechat path returning LiveData; here the body is
     * an AgreeWXAuthRequestBody and data is an AgreeWXAuthResponseBody.
     */
    @POST("/userApi/app/wechat/agreeAuth")
    fun agreeWXAuth(@Body body: AgreeWXAuthRequestBody):LiveData<BaseResponse<AgreeWXAuthResponseBody>>

    /**
     * 获取sku列表
     */
    @GET("/userApi/app/sku/listAll")
    fun listSku(): LiveData<BaseResponse<SkuListResponseBody>>

    /**
     * 检查手机号合并
     */
    @Headers(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Returns Call like login and the mobile calls.
     */
    @POST("/userApi/app/user/checkMobileMerge")
    fun checkMobileMerge(@Body body: CheckMobileMergeRequestBody): Call<BaseResponse<CheckMobileMergeResponseBody>>

    /**
     * 添加sku
     */
    @POST("/userApi/app/sku/add")
    fun addSku(@Body body: SkuRequestBody):LiveData<BaseResponse<Unit>>

}
