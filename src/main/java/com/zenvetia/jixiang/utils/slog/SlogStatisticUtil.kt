/*
 * Reports an app-first-launch event to the slog/event endpoint under ServiceFactory.baseUrl.
 * sendFirstLaunchEvent builds empty identity and property objects and stamps the property object
 * with the local action time. It wraps them in a JSON body with fixed fields and a random
 * five-digit r value, then posts that body through the shared CallbackDispatcher's request queue
 * with a SlogCallback.
 */
package com.zenvetia.jixiang.utils.slog

import android.content.Context
import android.util.Log
import callback.SlogCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import net.zalvilix.CallbackDispatcher
import net.zalvilix.ResponseCallback
import network.ServiceFactory
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import payload.SlogPayload
import net.rentarex.TextRequest

class SlogStatisticUtil {

    private fun addCommonFields(ps: JSONObject) {
        val date = Date(System.currentTimeMillis())
        // Formats with the default time zone and locale on a 24-hour clock.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        ps.put("actionTime", sdf.format(date))
    }

    companion object {
        private val TAG = SlogStatisticUtil::class.java.simpleName
        private val instance = SlogStatisticUtil()

        /**
         * app首次启动
         * @param context 上下文
         */
        @JvmStatic
        fun sendFirstLaunchEvent(context: Context?) {
            val event = "app_first_launch"

            Log.d(TAG, "SlogUserActionStatisticUtil: $event")
            // A null context ends the call after logging, so no request is sent.
            if (context == null) return
            // Each call gets fresh empty objects. Reading ps on the next line runs its
            // initializer, while uidentity is initialized when the body is built.
            val uidentity: JSONObject by lazy(SlogUidentityInitializer)
            val ps: JSONObject by lazy(SlogPsInitializer)
            instance.addCommonFields(ps)
            SlogPayload().also { request ->
                request.url = ServiceFactory.baseUrl + "slog/event"
                request.body = JSONObject().apply {
                    put("use_server_time", true)
                    put("ct", 200)
                    put("lib", "android")
                    put("lib_ver", "v1.0")
                    put("stype", 100)
                    put("sid", "YOUR_SLOG_SID")
                    put("project", "及象APP")
                    // five random digits
                    val sb = StringBuilder()
                    val random = Random()
                    repeat(5) {
                        sb.append(random.nextInt(10))
                    }
                    put("r", sb.toString())
                    put("uidentity", uidentity)
                    put("eid", event)
                    put("ps", ps)
                }.toString()

                val textRequest = TextRequest(request.url, request.body)
                val callback = SlogCallback()
                val body = textRequest.content.toRequestBody(textRequest.body)
                val builder = textRequest.builder
                builder.post(body)
                val httpRequest = builder.build()
                // Creates the shared dispatcher once under a class lock before its request queue
                // is used.
                if (CallbackDispatcher.instance == null) {
                    synchronized(CallbackDispatcher::class.java) {
                        if (CallbackDispatcher.instance == null) {
                            CallbackDispatcher.instance = CallbackDispatcher()
                        }
                    }
                }
                val call = CallbackDispatcher.instance.requestQueue.newCall(httpRequest)
                val dispatcher = CallbackDispatcher.getInstance()
                // The call is enqueued rather than run here, and ResponseCallback, wrapping the
                // dispatcher and the SlogCallback, handles the response.
                call.enqueue(ResponseCallback(dispatcher, callback, 0))
            }
        }


    }
}
