package com.zenvetia.jixiang.user

import android.view.View
import android.widget.EditText
import com.qingzhou.platform.R
import com.zenvetia.jixiang.mine.PayMineSupport
import com.zenvetia.jixiang.mine.PayMineSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import testsupport.toast

@RunWith(RobolectricTestRunner::class)
class UserModifyTest {

    @Before
    fun setUp() = PayMineSupport.start()

    @Test
    fun emptyNicknameIsRefusedAndAValidOneIsSaved() {
        val page = Robolectric.buildActivity(UserModifyDataActivity::class.java).setup().get()
        val name = page.findViewById<EditText>(R.id.et_user_name)
        assertEquals("小明", name.text.toString())
        name.setText("")
        page.findViewById<View>(R.id.tv_sure).performClick()
        waitFor { toast() == "昵称不能低于2个字符" }
        assertFalse(page.isFinishing)

        name.setText("小红")
        page.findViewById<View>(R.id.tv_sure).performClick()
        waitFor { page.isFinishing }
        assertEquals("小红", StandIn.server.find("users", "stuId", "10001").get("nickName").asString)
    }
}
