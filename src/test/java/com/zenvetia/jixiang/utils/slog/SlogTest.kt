package com.zenvetia.jixiang.utils.slog

import android.os.Looper
import android.view.View
import com.qingzhou.platform.R
import com.zenvetia.jixiang.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

@RunWith(RobolectricTestRunner::class)
class SlogTest {

    /** Agreeing on the first start posts the app_first_launch event to the server. */
    @Test
    fun firstLaunchPostsEvent() {
        val server = StandIn.start()
        Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            .findViewById<View>(R.id.btn_agree).performClick()

        // Polls for up to five seconds, idling the main looper every 10 ms so that posted work and
        // network answers can land. If nothing arrives in time, the [0] below fails on the empty
        // list.
        val end = System.currentTimeMillis() + 5_000
        while (server.list("slogEvents").size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val event = server.list("slogEvents")[0].asJsonObject
        assertEquals("app_first_launch", event.get("eid").asString)
        // Only the length of r is fixed (5 characters); its content is not checked.
        assertEquals(5, event.get("r").asString.length)
        assertEquals(true, event.getAsJsonObject("ps").has("actionTime"))
    }
}
