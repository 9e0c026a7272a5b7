package com.zenvetia.jixiang.base

import android.content.Intent
import android.os.Looper
import com.therouter.TheRouter
import com.zenvetia.jixiang.update.ApkUpdateActivity
import com.zenvetia.jixiang.update.response.ApkUpdateResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseTest {

    /** A route registered at start opens its activity, and BaseActivity injects the route's extras. */
    @Test
    fun routeOpensActivityWithInjectedExtras() {
        val app = RuntimeEnvironment.getApplication()
        val body = ApkUpdateResponseBody(7, "2.1.0", null, 0, "新版本", arrayListOf("修复问题"), 2)
        TheRouter.build("http://zenvetia.com/jixiang/update").withParcelable("data", body).navigation(app)

        var intent: Intent? = null
        val end = System.currentTimeMillis() + 5_000
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
        }
        assertEquals(ApkUpdateActivity::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(ApkUpdateActivity::class.java, intent).setup().get()
        assertEquals(body, activity.updateBody)
    }
}
