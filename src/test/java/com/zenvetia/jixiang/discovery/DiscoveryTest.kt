/*
 * Builds the favourites detail page with no extras and checks that its title view shows the fixed
 * heading "我的关注".
 */
package com.zenvetia.jixiang.discovery

import android.widget.TextView
import com.qingzhou.platform.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {

    @Test
    fun favoritePageShowsItsTitle() {
        val activity = Robolectric.buildActivity(FavoriteVideoDetailActivity::class.java).setup().get()
        assertEquals("我的关注", activity.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
