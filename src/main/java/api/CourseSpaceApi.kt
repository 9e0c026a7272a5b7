package api

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.login.response.LoginResponseBody
import com.zenvetia.jixiang.user.response.CheckMobileLoginStateResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Course spaces (tenants): the user's list, switching to one (a new login for that space), and
 * whether that space asks for a bound phone.
 */
interface CourseSpaceApi {

    @GET("/userApi/app/tenant/list")
    fun listCourseSpaces(): Call<BaseResponse<List<MivoDorResponseBody>>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/tenant/change")
    fun changeMivoDor(@Body body: ChangeMivoDorRequestBody): Call<BaseResponse<LoginResponseBody>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/tenant/checkMobileLoginState")
    fun checkMobileLoginState(@Body body: ChangeMivoDorRequestBody): Call<BaseResponse<CheckMobileLoginStateResponseBody>>
}
