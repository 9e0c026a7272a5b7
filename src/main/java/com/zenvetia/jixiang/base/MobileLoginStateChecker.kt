/*
 * Asks the server whether the user has mobile rights for a route and suspends until the Retrofit
 * callback answers. Every response, good or bad, writes the answer into app storage before
 * resuming; a network failure resumes false and leaves the stored flag as it was.
 */
package com.zenvetia.jixiang.base

import api.CourseSpaceApi
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import com.zenvetia.jixiang.user.response.CheckMobileLoginStateResponseBody
import course.AppStorage
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import network.ServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MobileLoginStateChecker {

    /**
     * The enqueued call has no cancellation hook, so cancelling the caller does not stop the
     * request or its storage write.
     */
    suspend fun checkMobileLoginState(route: String): Boolean = suspendCancellableCoroutine { cont ->
        ServiceFactory.create(CourseSpaceApi::class.java, "https://api.example/", 30L)
            .checkMobileLoginState(ChangeMivoDorRequestBody(route)).enqueue(object :
                Callback<BaseResponse<CheckMobileLoginStateResponseBody>> {
                override fun onFailure(call: Call<BaseResponse<CheckMobileLoginStateResponseBody>>, t: Throwable) {
                    cont.resume(false)
                }

                override fun onResponse(
                    call: Call<BaseResponse<CheckMobileLoginStateResponseBody>>,
                    response: Response<BaseResponse<CheckMobileLoginStateResponseBody>>
                ) {
                    val body = response.body()
                    // True only when HTTP succeeded, the body reports success and data has
                    // noMobileRight exactly false; a missing body, missing data or null
                    // noMobileRight all give false.
                    val flag = if (!response.isSuccessful || body?.isSuccess() != true) {
                        false
                    } else {
                        body.data?.noMobileRight == false
                    }
                    AppStorage.store.encode("user_is_open_need_bind_mobile", flag)
                    cont.resume(flag)
                }
            })
    }
}
