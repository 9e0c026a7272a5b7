/*
 * Single-method copy of CourseApiService.getPlayToken: same path and same nullable classId, which
 * Retrofit omits from the query when null.
 */
package api

import androidx.lifecycle.LiveData
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.study.response.PlayTokenResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PlayTokenApi {

    @GET("/courseApi/app/lesson/getPlayToken")
    fun getPlayToken(@Query("lessonId") lessonId: String, @Query("classId") classId: Long?): LiveData<BaseResponse<PlayTokenResponse>>
}
