package com.zenvetia.jixiang.utils.slog

import android.view.View
import com.qingzhou.platform.R
import com.zenvetia.jixiang.launch.LaunchActivity
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import net.zalvilix.CallbackDispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlogTest {

    /** Agreeing on the first start posts the app_first_launch event; the statistics host is caught before the network. */
    @Test
    fun firstLaunchPostsEvent() {
        val sent = ArrayBlockingQueue<Pair<String, String>>(1)
        val dispatcher = CallbackDispatcher()
        CallbackDispatcher::class.java.getField("requestQueue").apply { isAccessible = true }.set(dispatcher,
            OkHttpClient.Builder().addInterceptor { chain ->
                val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
                sent.add(chain.request().url.toString() to body)
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build())
        CallbackDispatcher.instance = dispatcher

        Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            .findViewById<View>(R.id.btn_agree).performClick()

        val (url, body) = sent.poll(5, TimeUnit.SECONDS)!!
        assertEquals("http://datacenter.example/slog/event", url)
        val json = JSONObject(body)
        assertEquals("app_first_launch", json.getString("eid"))
        assertEquals(5, json.getString("r").length)
        assertEquals(true, json.getJSONObject("ps").has("actionTime"))
    }
}
