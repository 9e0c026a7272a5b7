/*
 * Fetches the discovery tab's course list, answered as LiveData. It posts the same
 * ChangeMivoDorRequestBody that CourseSpaceApi uses to switch course spaces.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.discovery.response.CourseListResponseBody
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DiscoveryApi {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/courseApi/app/discovery/getCourseList")
    fun getCourseList(@Body body: ChangeMivoDorRequestBody): LiveData<BaseResponse<CourseListResponseBody>>
}
