/*
 * Robolectric test that WXPayEntryActivity, on a payment response, sends exactly one broadcast
 * carrying the result and finishes.
 */
package com.zenvetia.feibianjixiang.wxapi

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own, so no app start-up code runs around the activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WXPayEntryTest {

    @Test
    fun payResponseIsRebroadcastAndScreenCloses() {
        // Only create() runs, so the activity is never resumed before onResp is called directly.
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent()).create().get()
        activity.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; extData = "order-1" })
        val sent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).broadcastIntents.single()
        assertEquals("com.zenvetia.jixiang.ACTION_PAY_RESULT", sent.action)
        // A user cancel must map to bundleData false; the default of true makes this fail if the
        // extra is missing.
        assertEquals(false, sent.getBooleanExtra("bundleData", true))
        assertEquals("order-1", sent.getStringExtra("bundleDataExt1"))
        assertTrue(activity.isFinishing)
    }
}
