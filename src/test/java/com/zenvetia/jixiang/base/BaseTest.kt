/*
 * Robolectric test of routing: navigating to the update route must start ApkUpdateActivity, and
 * the Parcelable passed as data must come back as the activity's updateBody.
 */
package com.zenvetia.jixiang.base

import android.content.Intent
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
import testsupport.until

@RunWith(RobolectricTestRunner::class)
class BaseTest {

    /** A route registered at start opens its activity, and BaseActivity injects the route's extras. */
    @Test
    fun routeOpensActivityWithInjectedExtras() {
        val app = RuntimeEnvironment.getApplication()
        val body = ApkUpdateResponseBody(7, "2.1.0", null, 0, "新版本", arrayListOf("修复问题"), 2)
        TheRouter.build("http://zenvetia.com/jixiang/update").withParcelable("data", body).navigation(app)

        var intent: Intent? = null
        // The lambda stores each read of nextStartedActivity and returns true once an intent has
        // been captured.
        until("the update page") { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(ApkUpdateActivity::class.java.name, intent?.component?.className)

        // The captured intent is replayed into a freshly built activity so the injected extras can
        // be checked on it.
        val activity = Robolectric.buildActivity(ApkUpdateActivity::class.java, intent).setup().get()
        assertEquals(body, activity.updateBody)
    }
}
