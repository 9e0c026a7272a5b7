/*
 * Builds two activities with no intent extras, no server and no sign-in, runs each through setup()
 * (create, start, resume), and compares its title view's text with its fixed title.
 */
package com.zenvetia.jixiang.mine

import com.zenvetia.jixiang.pay.ConfigAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Pages nothing opens yet: they start and show their titles. */
@RunWith(RobolectricTestRunner::class)
class PlaceholderPagesTest {
    @Test
    fun favouritesAndAddressPagesStartWithTheirTitles() {
        assertEquals("我的喜欢", Robolectric.buildActivity(MyFavoriteActivity::class.java).setup().get().titleText.text.toString())
        assertEquals("新增地址/修改地址", Robolectric.buildActivity(ConfigAddressActivity::class.java).setup().get().titleText.text.toString())
    }
}
