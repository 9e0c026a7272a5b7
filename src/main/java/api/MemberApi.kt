/*
 * Retrofit endpoints for memberships, both answering LiveData of a BaseResponse. list is a bare
 * GET, and register posts a JSON body.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.member.api.MemberResponseBody
import com.zenvetia.jixiang.member.api.RegisterMemberRequestBody
import com.zenvetia.jixiang.member.api.RegisterMemberResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface MemberApi {

    /**
     * Takes no arguments and sends no body, so the request carries nothing from the caller.
     */
    @GET("/userApi/app/member/list")
    fun list(): LiveData<BaseResponse<List<MemberResponseBody>>>

    /**
     * Creates a membership order and answers its WeChat pay parameters.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/member/register")
    fun register(@Body body: RegisterMemberRequestBody): LiveData<BaseResponse<RegisterMemberResponseBody>>
}
