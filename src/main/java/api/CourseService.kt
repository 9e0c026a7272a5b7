/*
 * Retrofit endpoints for today's lesson, each answering LiveData of a BaseResponse.
 * getLessonStatus and subscribeCourse post JSON, while getPlayToken sends query parameters.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.study.body.LessonIdRequestBody
import com.zenvetia.jixiang.study.body.SubscribeCourseBody
import com.zenvetia.jixiang.study.response.PlayTokenResponse
import com.zenvetia.jixiang.study.response.TodayLesson
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Today's lesson: its live-room status, its play token, the course subscription.
 */
interface CourseService {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/lesson/status")
    fun getLessonStatus(@Body body: LessonIdRequestBody): LiveData<BaseResponse<TodayLesson>>

    @GET("/courseApi/app/lesson/getPlayToken")
    fun getPlayToken(@Query("lessonId") lessonId: String, @Query("tenantId") tenantId: Long?): LiveData<BaseResponse<PlayTokenResponse>>

    /**
     * Duplicates CourseApiService.subscribeCourse, path and body alike.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/userApi/app/subscribe/course")
    fun subscribeCourse(@Body body: SubscribeCourseBody): LiveData<BaseResponse<Unit>>
}
