/*
 * Robolectric tests of tapping a push notification: PushSdk is created on the app, MobPush's
 * opened callback is fired with a pushData extra, and the next started activity is checked. A
 * lesson payload must open WebViewActivity with the lesson's URL and title; an empty object must
 * start nothing.
 */
package app.push

import android.os.Looper
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.zenvetia.jixiang.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun tappedNotificationOpensLessonPage() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        PushSdk(app) // as MainActivity does at start
        // Idling the main looper runs any tasks PushSdk posted there before a message is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle()

        val lesson = """{"lessonName":"楷书第一课","studentH5URL":"https://h5.example/live/1"}"""
        // data is the lesson JSON encoded again as a string by Gson, so the payload nests a quoted
        // JSON text, not an object.
        val payload = """{"type":"lesson","data":${com.google.gson.Gson().toJson(lesson)}}"""
        MobPush.deliverOpened(app, MobPushNotifyMessage(extrasMap = hashMapOf("pushData" to payload)))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("https://h5.example/live/1", intent.getStringExtra("loadUrl"))
        assertEquals("楷书第一课", intent.getStringExtra("loadTitle"))
    }

    @Test
    fun tappedNotificationWithoutLessonIsIgnored() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        PushSdk(app)
        shadowOf(Looper.getMainLooper()).idle()

        // No lesson fields, so nextStartedActivity must stay null.
        MobPush.deliverOpened(app, MobPushNotifyMessage(extrasMap = hashMapOf("pushData" to "{}")))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
