package com.zenvetia.jixiang.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.OrderApi
import com.qingzhou.platform.R
import com.zenvetia.jixiang.mine.PayMineSupport.started
import com.zenvetia.jixiang.mine.PayMineSupport.text
import com.zenvetia.jixiang.mine.PayMineSupport.waitFor
import com.zenvetia.jixiang.pay.request.CreateOrderByLinkRequestBody
import network.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StandIn
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    @Before
    fun setUp() = PayMineSupport.start()

    private fun list(): RecyclerView {
        val page = Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.order_list_recycler_view)
        // itemCount alone is not enough: row 0 must also have a bound view holder before it can be
        // read or clicked.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    @Test
    fun unpaidOrderOfTheListOpensTheCashier() {
        val orderNo = ServiceFactory.create(OrderApi::class.java, "")
            .createOrderByLink(CreateOrderByLinkRequestBody("PAY-KS-001", "0", null, null, 1)).await().data!!.orderNo
        val list = list()
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView   // newest first
        assertEquals("应付：", text(row, R.id.amount_title_text_view))
        // the seeded order is unpaid too: only a test's own call pays one
        assertEquals("应付：", text(list.findViewHolderForAdapterPosition(1)!!.itemView, R.id.amount_title_text_view))
        row.findViewById<View>(R.id.action_pay).performClick()
        val cashier = started("com.zenvetia.jixiang.pay.CheckoutCounterActivity")
        // The cashier receives the order number in the extra named depositNo.
        assertEquals(orderNo, cashier.getStringExtra("depositNo"))
        assertEquals(101L, cashier.getLongExtra("tenantId", 0))
    }

    @Test
    fun paidOrderRowOpensItsDetail() {
        StandIn.server.markPaid("O1001")
        // With no order created in this test, row 0 is expected to be O1001.
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = started(MyOrderDetailActivity::class.java.name)
        val page = Robolectric.buildActivity(MyOrderDetailActivity::class.java, detail).setup().get()
        waitFor { text(page.window.decorView, R.id.order_number) == "O1001" }
        assertEquals("1799.00", text(page.window.decorView, R.id.order_amount_text_view))
        assertEquals("楷书入门正式课", text(page.window.decorView, R.id.product_name_text_view))
    }

    @Test
    fun invoiceOfAPaidOrderOpensInTheWebView() {
        StandIn.server.markPaid("O1001")
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_invoice).performClick()
        val web = started("com.zenvetia.jixiang.web.WebViewActivity")
        // The invoice link is the server's base URL, which ends in a slash, plus h5/invoice with
        // the order number.
        assertEquals(StandIn.server.url() + "h5/invoice?orderNumber=O1001", web.getStringExtra("loadUrl"))
    }
}
