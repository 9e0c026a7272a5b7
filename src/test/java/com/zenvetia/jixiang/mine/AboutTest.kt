package com.zenvetia.jixiang.mine

import android.view.View
import com.qingzhou.platform.R
import com.zenvetia.jixiang.mine.PayMineSupport.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import testsupport.toast

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Before
    fun setUp() = PayMineSupport.start()

    @Test
    fun submitLogUploadsTheZippedH5Logs() {
        val page = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // Written after setup, so the page exists to give filesDir. The file only needs to be
        // there when the row is clicked.
        File(page.filesDir, "h5_logs").apply { mkdirs() }.resolve("h5_console_10001_current.txt").writeText("console.log hello\n")
        page.findViewById<View>(R.id.ll_submit_log).performClick()
        // The upload runs off the click, so the test waits for the record rather than checking at
        // once.
        waitFor { StandIn.server.list("uploads").size() == 1 }
        val upload = StandIn.server.list("uploads")[0].asJsonObject
        assertEquals("log", upload.get("kind").asString)
        assertEquals("10001", upload.get("stuId").asString)
        waitFor { toast() == "提交成功" }
    }
}
