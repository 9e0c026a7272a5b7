package com.zenvetia.jixiang.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.OrderApi
import com.qingzhou.platform.R
import com.zenvetia.jixiang.mine.PayMineSupport.text
import com.zenvetia.jixiang.mine.PayMineSupport.waitFor
import com.zenvetia.jixiang.pay.request.PayCommandRequestBody
import network.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class DepositsTest {

    @Before
    fun setUp() = PayMineSupport.start()

    @Test
    fun depositDetailShowsTheInjectedDeposit() {
        StandIn.server.markPaid("D1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), MyPrepaymentDetailActivity::class.java)
            .putExtra("depositNo", "D1001").putExtra("isSaas", true).putExtra("tenantId", 101L)
        val page = Robolectric.buildActivity(MyPrepaymentDetailActivity::class.java, intent).setup().get()
        // The state loads asynchronously, so the test waits for it. Amount and product are read
        // after that.
        waitFor { text(page.window.decorView, R.id.tv_pay_state) == "已支付" }
        assertEquals("200.00", text(page.window.decorView, R.id.tv_prepayment_number))
        assertEquals("楷书入门正式课", text(page.window.decorView, R.id.tv_product_name))
    }

    @Test
    fun refundFormSendsTheBankCardAndReturnsResult2() {
        val depositNo = ServiceFactory.create(OrderApi::class.java, "").payCommand(PayCommandRequestBody("DEP-KS-001"))
            .await().data!!.depositNo
        // Refunds are only tested on a paid deposit, so the new one is marked paid before the page
        // opens.
        StandIn.server.markPaid(depositNo)
        val intent = Intent(RuntimeEnvironment.getApplication(), MyRefundPrepaymentActivity::class.java)
            .putExtra("depositNo", depositNo).putExtra("tenantId", 101L)
        val page = Robolectric.buildActivity(MyRefundPrepaymentActivity::class.java, intent).setup().get()
        page.findViewById<TextView>(R.id.et_input_name).text = "王小明"
        page.findViewById<TextView>(R.id.et_input_bank_number).text = "6222000011112222"
        page.findViewById<TextView>(R.id.et_input_bank_deposit).text = "北京分行"
        page.findViewById<View>(R.id.tv_submit).performClick()
        // Name, card number and branch are filled in but no bank is chosen yet, so the first
        // submit should only toast.
        waitFor { testsupport.toast() == "请选择银行名称" }
        page.findViewById<View>(R.id.tv_input_bank_name).performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog without moving its selection fills in 中国工商银行.
        waitFor { text(page.window.decorView, R.id.tv_input_bank_name) == "中国工商银行" }
        page.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { page.isFinishing }
        // The page finishes with result code 2 for a successful refund request.
        assertEquals(2, shadowOf(page).resultCode)
        val deposit = StandIn.server.find("deposits", "depositNo", depositNo)
        assertEquals("refunding", deposit.get("state").asString)
        assertEquals("6222000011112222", deposit.getAsJsonObject("refundCard").get("creditCardNo").asString)
    }
}
