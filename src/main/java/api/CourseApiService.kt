/*
 * Retrofit endpoints behind one course's study screen. They mix JSON POSTs with GETs that send
 * their arguments as query parameters, and every method answers LiveData of a BaseResponse
 * envelope. Some paths are shared: the play token with PlayTokenApi and CourseService, and the
 * subscription calls with CommandApi and CourseService.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.DeviceRequestBody
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody
import com.zenvetia.jixiang.study.body.AllCourseBody
import com.zenvetia.jixiang.study.body.CourseDetailBody
import com.zenvetia.jixiang.study.body.CourseQuestionnaireBody
import com.zenvetia.jixiang.study.body.SubscribeCourseBody
import com.zenvetia.jixiang.study.response.AllCourseResponse
import com.zenvetia.jixiang.study.response.CourseDetailResponse
import com.zenvetia.jixiang.study.response.CourseQuestionnaireResponse
import com.zenvetia.jixiang.study.response.ModuleAllCourseResponse
import com.zenvetia.jixiang.study.response.PlayTokenResponse
import com.zenvetia.jixiang.study.response.ProtocolStatusResponse
import com.zenvetia.jixiang.study.response.SubscribeCourseStatResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The study screen of one course: detail, lessons by module, files, questionnaires, play tokens.
 */
interface CourseApiService {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/course/detail")
    fun getCourseDetail(@Body body: CourseDetailBody): LiveData<BaseResponse<CourseDetailResponse>>

    /**
     * Lessons come grouped: a list of modules, each typed ModuleAllCourseResponse over
     * AllCourseResponse lessons.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/course/listLesson")
    fun getAllCourse(@Body body: AllCourseBody): LiveData<BaseResponse<List<ModuleAllCourseResponse<AllCourseResponse>>>>

    /**
     * There is no body; Long values go out as decimal text, so tenantId 7 and lessonId 42 give
     * ?tenantId=7&lessonId=42.
     */
    @GET("/courseApi/app/course/listFile")
    fun getCourseFiles(@Query("tenantId") tenantId: Long, @Query("lessonId") lessonId: Long): LiveData<BaseResponse<List<CourseFileDownloadResponseBody>>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/questionnaire/get")
    fun getCourseQuestionnaire(@Body body: CourseQuestionnaireBody): LiveData<BaseResponse<CourseQuestionnaireResponse>>

    @GET("/courseApi/app/lesson/getPlayToken")
    fun getPlayToken(@Query("lessonId") lessonId: String, @Query("classId") classId: Long?): LiveData<BaseResponse<PlayTokenResponse>>

    /**
     * Retrofit URL-encodes orderNumber into the query string.
     */
    @GET("/courseApi/app/order/protocolStatus")
    fun getProtocolStatus(@Query("orderNumber") orderNumber: String): LiveData<BaseResponse<ProtocolStatusResponse>>

    /**
     * Same path as CommandApi.getSubscribeState, read here as SubscribeCourseStatResponse.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/subscribe/state")
    fun getSubscribeState(@Body body: DeviceRequestBody): LiveData<BaseResponse<SubscribeCourseStatResponse>>

    /**
     * Same path and body as CourseService.subscribeCourse; it answers no data.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/subscribe/course")
    fun subscribeCourse(@Body body: SubscribeCourseBody): LiveData<BaseResponse<Unit>>
}
