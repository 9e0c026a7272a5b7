/*
 * Retrofit endpoints for classes, course commands and the push subscription. Each one posts a JSON
 * body and answers LiveData of a BaseResponse envelope. The paths start with a slash, so Retrofit
 * resolves them against the base URL's host and drops any path the base URL has. Returning
 * LiveData instead of Call needs a LiveData call adapter on the Retrofit instance.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.DeviceRequestBody
import com.zenvetia.jixiang.learn.api.BindClassRequestBody
import com.zenvetia.jixiang.learn.api.BindClassResponseBody
import com.zenvetia.jixiang.learn.api.CommandInfoRequestBody
import com.zenvetia.jixiang.learn.api.CommandInfoResponseBody
import com.zenvetia.jixiang.learn.api.CourseClassAndTenantRequestBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.learn.api.CourseListRequestBody
import com.zenvetia.jixiang.learn.api.NewCourseCommandInfoRequestBody
import com.zenvetia.jixiang.learn.api.SubscribeOperate
import com.zenvetia.jixiang.learn.api.SubscribeState
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Class codes, course commands (links shared by teachers) and the push subscription.
 */
interface CommandApi {

    /**
     * Answers BindClassResponseBody, while courseClassAndTenant and courseList answer CourseItem
     * values.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/class/bindClass")
    fun bindClass(@Body body: BindClassRequestBody): LiveData<BaseResponse<BindClassResponseBody>>

    /**
     * The class of a class code, with its course space; the answer opens the study screen.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/class/getClassAndTenant")
    fun courseClassAndTenant(@Body body: CourseClassAndTenantRequestBody): LiveData<BaseResponse<CourseItem>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/course/list")
    fun courseList(@Body body: CourseListRequestBody): LiveData<BaseResponse<List<CourseItem>>>

    /**
     * Both command lookups answer a nullable CommandInfoResponseBody, so the answer's data may be
     * null and callers must check it; the two differ only in path and request body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/command/newCourseInfo")
    fun newCourseCommand(@Body body: NewCourseCommandInfoRequestBody): LiveData<BaseResponse<CommandInfoResponseBody?>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/command/courseInfo")
    fun oldCourseCommand(@Body body: CommandInfoRequestBody): LiveData<BaseResponse<CommandInfoResponseBody?>>

    /**
     * Same path as CourseApiService.getSubscribeState, but the answer is parsed here into
     * SubscribeState.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/subscribe/state")
    fun getSubscribeState(@Body body: DeviceRequestBody): LiveData<BaseResponse<SubscribeState>>

    /**
     * The data is Unit, so the caller learns only the envelope's outcome.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/subscribe/operate")
    fun subscribe(@Body body: SubscribeOperate): LiveData<BaseResponse<Unit>>
}
