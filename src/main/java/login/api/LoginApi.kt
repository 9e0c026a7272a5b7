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
import retrofit2.Call as b_2
import retrofit2.http.Body
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2

/**
 * Endpoint paths are relative to the base URL of whatever builds this interface. Calls return
 * either LiveData or b_2.
 */
interface LoginApi {

    /**
     * 发送验证码
     */
    @k_2(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * The JSON charset header is declared per method via k_2, not globally.
     */
    @o_2("/userApi/app/user/sendVerificationCode")
    fun sendVerificationCode(@Body body: VerificationCodeRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * 登录
     */
    @k_2(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Returns b_2 rather than LiveData, so the caller drives the request.
     */
    @o_2("/userApi/app/user/login")
    fun login(@Body body: LoginRequestBody): b_2<BaseResponse<LoginResponseBody>>

    /**
     * 更换手机号
     */
    @k_2(
        "Content-Type: application/json;charset=UTF-8"
    )
    @o_2("/userApi/app/user/changeMobile")
    fun changeMobile(@Body body: ChangeMobileRequestBody): b_2<BaseResponse<Unit>>

    /**
     * 绑定手机号
     */
    @k_2(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Response data is typed Any, so callers get no typed body.
     */
    @o_2("/userApi/app/user/bindMobile")
    fun bindMobile(@Body body: BindMobileRequestBody): b_2<BaseResponse<Any>>

    /**
     * 获取国际区号列表
     */
    @f_2("/userApi/app/user/getCountryCodes")
    fun getCountryCodes(): LiveData<BaseResponse<List<CountryCodeResponseBody>>>

    /**
     * 添加基础信息
     */
    @o_2("/userApi/app/user/addBaseInfo")
    fun addBaseInfo(@Body body: AddBaseInfoRequestBody): LiveData<BaseResponse<Unit>>

    // 获取微信app_id
    @k_2(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Sent through o_2 with no body parameter.
     */
    @o_2("/userApi/app/wechat/getAppInfo")
    fun getAppInfo(): LiveData<BaseResponse<AppWxInfoResponseBody>>

    // 微信授权
    @k_2(
        "Content-Type: application/json;charset=UTF-8"
    )
    @o_2("/userApi/app/wechat/agreeAuth")
    fun agreeWXAuth(@Body body: AgreeWXAuthRequestBody):LiveData<BaseResponse<AgreeWXAuthResponseBody>>

    /**
     * 获取sku列表
     */
    @f_2("/userApi/app/sku/listAll")
    fun listSku(): LiveData<BaseResponse<SkuListResponseBody>>

    /**
     * 检查手机号合并
     */
    @k_2(
        "Content-Type: application/json;charset=UTF-8"
    )
    /**
     * Returns b_2 like login and the mobile calls.
     */
    @o_2("/userApi/app/user/checkMobileMerge")
    fun checkMobileMerge(@Body body: CheckMobileMergeRequestBody): b_2<BaseResponse<CheckMobileMergeResponseBody>>

    /**
     * 添加sku
     */
    @o_2("/userApi/app/sku/add")
    fun addSku(@Body body: SkuRequestBody):LiveData<BaseResponse<Unit>>

}
