package com.zenvetia.jixiang.mine

import android.content.Intent
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.therouter.InnerTheRouterContentProvider
import com.therouter.TheRouter
import com.therouter.router.matchRouteMap
import org.robolectric.Robolectric
import testsupport.StandIn
import testsupport.until

/** Helpers of the profile, order and payment tests. */
object PayMineSupport {

    /**
     * Starts the stand-in server with a signed-in user, and TheRouter as Android would through its
     * manifest provider (Robolectric creates no providers by itself).
     */
    fun start() {
        StandIn.start()
        StandIn.signIn()
        Robolectric.setupContentProvider(InnerTheRouterContentProvider::class.java, "com.qingzhou.platform.therouter.TheRouteContentProvider")
        waitFor { TheRouter.parserList.isNotEmpty() && matchRouteMap("http://zenvetia.com/jixiang/pay_result") != null }
    }

    /** Runs the main looper until [condition] holds (network answers arrive on other threads). */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) = until(step = Duration.ofMillis(50), seconds = seconds, done = condition)

    /** Waits for a started activity whose component or action is [name]. */
    fun started(name: String, seconds: Int = 10): Intent = testsupport.started(name, Duration.ofMillis(50), seconds)

    /** The profile tab, hosted in a plain activity. */
    fun mineTab(): MineFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()
}
