package api

import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.study.response.VideoDownloadConfigResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The live/VOD service. Its success code is 1, not 200.
 */
interface LiveApiService {

    @GET("/liveApi/app/video/downloadConfig")
    suspend fun getVideoDownloadConfig(@Query("payload") payload: String): BaseResponse<VideoDownloadConfigResponse>
}
