package com.zenvetia.jixiang.youzan

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.qingzhou.platform.R
import com.therouter.TheRouter
import com.youzan.androidsdkx5.YouzanBrowser
import course.AppStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.until

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Test
    fun shopPageOpensLoggedInAsAppUser() {
        StandIn.start()
        StandIn.signIn()
        val app = RuntimeEnvironment.getApplication()
        val goods = "https://shop90017.youzan.example/goods/1"
        TheRouter.build("http://zenvetia.com/jixiang/youzan_goods").withString("url", goods).navigation(app)
        // Idling lets the router's work on the main looper run, so nextStartedActivity holds the
        // intent it started.
        shadowOf(Looper.getMainLooper()).idle()
        val scenario = ActivityScenario.launch<YouzanActivity>(shadowOf(app).nextStartedActivity)

        // Config fetched, SDK ready, user logged in to the shop: then the goods page loads.
        var loaded: String? = null
        until("the goods page") {
            // onActivity runs the block on the activity, so the URL is copied out into loaded;
            // null means no page has been loaded yet and the wait goes on.
            scenario.onActivity { loaded = it.findViewById<YouzanBrowser>(R.id.youzan_browser).url }
            loaded != null
        }
        assertEquals(goods, loaded)
        // Defaults to "" so that a missing key fails the non-empty check below rather than
        // throwing here.
        val yzOpenId = AppStorage.store.decodeString("youzan_yz_open_id", "")!!
        assertTrue(yzOpenId.isNotEmpty())
        val binding = StandIn.server.find("youzanBindings", "stuId", "10001")
        assertEquals(yzOpenId, binding.get("yzOpenId").asString)
        assertTrue(binding.get("loggedIn").asBoolean)
    }
}
