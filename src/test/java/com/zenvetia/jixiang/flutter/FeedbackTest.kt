/*
 * Opens FlutterMainActivity on the engine cached under "flutter_engine" and plays the Dart side of
 * its method channel. The test invokes submitCollectInfo as Dart would and waits for the call the
 * activity sends back to Dart. It then checks the success flag in that reply and the feedback
 * record the StandIn server stored with the signed-in tenant and student.
 */
package com.zenvetia.jixiang.flutter

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.until

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun feedbackPageSubmitsToServer() {
        StandIn.start()
        StandIn.signIn()
        val app = RuntimeEnvironment.getApplication()
        // As the profile tab's feedback row opens it: on the engine cached at start.
        ActivityScenario.launch<FlutterMainActivity>(
            Intent(app, FlutterMainActivity::class.java).putExtra("cached_engine_id", "flutter_engine")
        )
        // The same cached engine the activity attached to, so the handler it registered on the
        // channel receives the call.
        val executor = FlutterEngineCache.getInstance().get("flutter_engine")!!.dartExecutor
        val args = mapOf("type" to "bug", "content" to "视频卡顿", "contact" to "13800000000", "pics" to listOf("a.png"))
        // The direct Result is ignored; the outcome is read from the activity's later call back to
        // Dart.
        executor.invokeFromDart(FlutterMainActivity.CHANNEL, MethodCall("submitCollectInfo", args), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })

        until("the reply") { executor.callsToDart(FlutterMainActivity.CHANNEL).isNotEmpty() }
        // single fails if the activity answered more than once.
        val reply = executor.callsToDart(FlutterMainActivity.CHANNEL).single()
        assertEquals(true, reply.argument<Boolean>("success"))
        val saved = StandIn.server.list("feedbacks").single().asJsonObject
        assertEquals("视频卡顿", saved.get("content").asString)
        // A signIn with no arguments signs in tenant 101 and student 10001, and the stored
        // feedback must carry both.
        assertEquals(101, saved.get("tenantId").asInt)
        assertEquals("10001", saved.get("stuId").asString)
    }
}
