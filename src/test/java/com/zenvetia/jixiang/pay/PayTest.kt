/*
 * Drives the payment flow against StandIn.server. A pay command fetched from the server goes to
 * the order or deposit page, which creates an order or deposit and passes its number to
 * CheckoutCounterActivity in the depositNo extra. The cashier opens the YeePay page through an
 * ACTION_VIEW intent. After it resumes, it ends on PaymentResultActivity, showing success or
 * failure depending on whether the server has the deposit marked paid. Every test starts from
 * setUp's signed-in session. started() consumes the next started activity, so tests read started
 * intents in the order the app launches them.
 */
package com.zenvetia.jixiang.pay

import android.content.Intent
import android.os.Looper
import android.view.View
import api.PayCommandApi
import com.qingzhou.platform.R
import com.zenvetia.jixiang.mine.PayMineSupport
import com.zenvetia.jixiang.mine.PayMineSupport.started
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
import org.robolectric.android.controller.ActivityController
import testsupport.StandIn
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class PayTest {

    @Before
    fun setUp() = PayMineSupport.start()

    /**
     * Posts the code through PayCommandApi and waits for the reply; data!! fails the test at once
     * when the server sends no data for that code.
     */
    private fun command(code: String) =
        ServiceFactory.create(PayCommandApi::class.java, "").getPayCommand(PayCommandRequestBody(code)).await().data!!

    @Test
    fun orderConfirmationTakesCouponAndDepositThenOpensTheCashier() {
        // Deposit D1001 is paid before the page loads, so it is the paid deposit deducted in the
        // expected total below.
        StandIn.server.markPaid("D1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java)
            .putExtra("payCommandResponseBody", command("PAY-KS-001")).putExtra("command", "PAY-KS-001")
        val page = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        // The submit button turns visible only once the page has its answer. The amount is split
        // over two views, and their texts joined give 1699.00.
        waitFor { page.submitOrderView.visibility == View.VISIBLE }
        // 1999.00 less the coupon (100.00) and the paid deposit (200.00)
        assertEquals("1699.00", text(page.window.decorView, R.id.tv_amount_integer) + text(page.window.decorView, R.id.tv_amount_decimal_places))
        page.submitOrderView.performClick()
        val cashier = started("com.zenvetia.jixiang.pay.CheckoutCounterActivity")
        // The cashier gets the new order's number in the depositNo extra, and the server's stored
        // amount for that order must match the amount shown.
        val orderNo = cashier.getStringExtra("depositNo")!!
        assertEquals("1699.00", StandIn.server.find("orders", "orderNumber", orderNo).get("amount").asString)
        assertEquals(true, page.isFinishing)
    }

    @Test
    fun depositPageCreatesADepositThenOpensTheCashier() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrepaymentDiscountCouponActivity::class.java)
            .putExtra("payCommandResponseBody", command("DEP-KS-001")).putExtra("command", "DEP-KS-001")
        val page = Robolectric.buildActivity(PrepaymentDiscountCouponActivity::class.java, intent).setup().get()
        // The amount comes from the command carried in the intent, so it is read without waiting.
        assertEquals("200.00", text(page.window.decorView, R.id.tv_prepayment_amount))
        page.findViewById<View>(R.id.tv_prepayment_submit).performClick()
        val depositNo = started("com.zenvetia.jixiang.pay.CheckoutCounterActivity").getStringExtra("depositNo")
        assertEquals("unpaid", StandIn.server.find("deposits", "depositNo", depositNo).get("state").asString)
    }

    /** Opens the cashier of a new deposit and waits for its pay buttons. */
    private fun newDepositCashier(): ActivityController<CheckoutCounterActivity> {
        // The deposit is created here through OrderApi.payCommand, so the cashier opens without
        // the deposit page.
        val depositNo = ServiceFactory.create(api.OrderApi::class.java, "").payCommand(PayCommandRequestBody("DEP-KS-001"))
            .await().data!!.depositNo
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutCounterActivity::class.java)
            .putExtra("depositNo", depositNo).putExtra("isSaas", false).putExtra("tenantId", 101L)
        val controller = Robolectric.buildActivity(CheckoutCounterActivity::class.java, intent).setup()
        // The Alipay row shows only after the cashier has its answer.
        waitFor { controller.get().llPayAli.visibility == View.VISIBLE }
        return controller
    }

    /** Opens a new deposit's cashier, pays by the Alipay (YeePay) channel and comes back; returns the result page's intent. */
    private fun payNewDeposit(afterLaunch: (String) -> Unit): Intent {
        val controller = newDepositCashier()
        val cashier = controller.get()
        val depositNo = cashier.intent.getStringExtra("depositNo")!!
        // The cashier shows the same 200 deposit as 200.0, with one decimal, where the deposit
        // page shows 200.00.
        assertEquals("200.0", text(cashier.window.decorView, R.id.tv_pending_payment))
        cashier.llPayAli.performClick()
        assertEquals(StandIn.server.url() + "h5/yeepay?payment=1", started(Intent.ACTION_VIEW).dataString)
        // Runs while the user would be away in the browser, so the caller can mark the deposit
        // paid or leave it unpaid.
        afterLaunch(depositNo)
        // Pausing and resuming plays the return from the browser, after which the cashier asks for
        // the payment status.
        controller.pause().resume()
        // Allows up to 30 s, because an unpaid deposit's status is polled before the failure page
        // opens.
        val result = started("com.zenvetia.jixiang.pay.PaymentResultActivity", 30)
        assertEquals(depositNo, cashier.orderNo)
        return result
    }

    @Test
    fun unpaidDepositPollingEndsOnTheFailurePage() {
        var depositNo = ""
        val page = Robolectric.buildActivity(PaymentResultActivity::class.java, payNewDeposit { depositNo = it }).setup().get()
        assertEquals("支付失败!", text(page.window.decorView, R.id.tv_pay_status))
        assertEquals("获取订单状态失败", text(page.window.decorView, R.id.tv_pay_reason))
        assertEquals(depositNo, page.depositNoText.text.toString())
    }

    @Test
    fun depositPaidByTheTestEndsOnTheSuccessPage() {
        val page = Robolectric.buildActivity(PaymentResultActivity::class.java, payNewDeposit { StandIn.server.markPaid(it) }).setup().get()
        assertEquals("支付成功!", text(page.window.decorView, R.id.tv_pay_status))
    }

    @Test
    fun statusReplyStillInFlightAfterTheResultOpensNothingMore() {
        val cashier = newDepositCashier().get()
        cashier.navigateToPayResult(true) // the first paid reply
        started("com.zenvetia.jixiang.pay.PaymentResultActivity")
        cashier.navigateToPayResult(true) // the next reply, sent before the first came back
        // Runs whatever is posted to the main looper, so a second start would be recorded before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun laterResultReplacesTheOneOnTheOpenResultPage() {
        val app = RuntimeEnvironment.getApplication()
        val failed = Intent(app, PaymentResultActivity::class.java)
            .putExtra("isSuccess", false).putExtra("payReason", "获取订单状态失败").putExtra("depositNo", "D1001")
        val controller = Robolectric.buildActivity(PaymentResultActivity::class.java, failed).setup()
        assertEquals("支付失败!", text(controller.get().window.decorView, R.id.tv_pay_status))
        // Delivers a success result to the page that is already open, whose status text must
        // change in place.
        controller.newIntent(Intent(app, PaymentResultActivity::class.java).putExtra("isSuccess", true))
        assertEquals("支付成功!", text(controller.get().window.decorView, R.id.tv_pay_status))
    }
}
