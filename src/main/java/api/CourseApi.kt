/*
 * Retrofit service declaration for the course backend; every method except refreshSession returns
 * LiveData of a BaseResponse, so the Retrofit instance behind it needs a call adapter that
 * produces LiveData. refreshSession returns a plain Retrofit Call, which the caller must execute
 * or enqueue itself. The two getCourseList overloads differ by signature: one posts a
 * CourseListRequestBody, the other is a GET with no arguments.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.course.api.CourseDetailResponseBody
import com.zenvetia.jixiang.course.api.CourseListResponseBody
import com.zenvetia.jixiang.course.api.CoursePayOrderRequestBody
import com.zenvetia.jixiang.course.api.CoursePayOrderResponseBody
import com.zenvetia.jixiang.course.api.H5TokenResponseBody
import com.zenvetia.jixiang.flutter.FeedbackCollectRequestBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.learn.api.CourseListRequestBody
import com.zenvetia.jixiang.user.request.RidBody
import com.zenvetia.jixiang.user.response.ExcellentCourseResponseBody
import retrofit2.Call as ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 课程相关接口定义，多数接口直接返回 LiveData。
 */
interface CourseApi {
    /**
     * The request body is serialized by the configured converter; no explicit Content-Type header
     * is set here.
     */
    @POST("/courseApi/app/order/payOrder")
    fun payOrder(@Body body: CoursePayOrderRequestBody): LiveData<BaseResponse<CoursePayOrderResponseBody>>


    @GET("/courseApi/app/h5/getToken")
    fun getH5Token(): LiveData<BaseResponse<H5TokenResponseBody>>


    /**
     * POST with no body parameter, so only the header and path are sent.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/previewSeries/list")
    fun listPreviewSeries(): LiveData<BaseResponse<List<ExcellentCourseResponseBody>>>


    /**
     * The id is appended as a query parameter, for example "?id=42".
     */
    @GET("/courseApi/app/course/queryDetail")
    fun queryCourseDetail(@Query("id") id: String): LiveData<BaseResponse<CourseDetailResponseBody>>

    /**
     * Binds a push registration id to the current user; the response carries no data, hence Unit.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/push/bindRid")
    fun bindRegId(@Body body: RidBody): LiveData<BaseResponse<Unit>>

    /**
     * 刷新用户会话
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/user/refreshSession")
    fun refreshSession(): ApiCall<BaseResponse<Unit>>

    /**
     * Unlike the other endpoints, this path sits under /course/api, and no Content-Type header is
     * declared.
     */
    @POST("/course/api/feedback/collect")
    fun submitFeedback(@Body body: FeedbackCollectRequestBody): LiveData<BaseResponse<Unit>>

    /**
     * The user's courses of one type in the current course space.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/course/list")
    fun getCourseList(@Body body: CourseListRequestBody): LiveData<BaseResponse<List<CourseItem>>>

    /**
     * The course tab: the courses of the current course space by category.
     */
    @GET("/courseApi/app/course/listByCategory")
    fun getCourseList(): LiveData<BaseResponse<List<CourseListResponseBody>>>
}
