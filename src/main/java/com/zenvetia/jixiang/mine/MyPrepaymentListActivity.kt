/*
 * Shows the user's prepayments as a paged, pull-to-refresh list, loading 20 items per request from
 * PrepaymentApi into a PrepaymentAdapter. A refresh reloads page 1 and replaces the list; a
 * load-more asks for the page after pageIndex and appends it. Clicks on each row's refund and pay
 * views go to PrepaymentItemClickListener. When the refund page that was opened for a result comes
 * back with the matching codes, the row at pendingPosition has its state fetched again and is
 * redrawn in place.
 */
package com.zenvetia.jixiang.mine

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qingzhou.platform.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.course.CourseItemClickListener
import com.zenvetia.jixiang.mine.request.PrepaymentListRequestBody
import com.zenvetia.jixiang.mine.request.PrepaymentStateRequestBody
import com.zenvetia.jixiang.mine.response.PrepaymentResponseBody
import app.mine.PrepaymentAdapter
import app.mine.PrepaymentItemClickListener
import network.ServiceFactory
import api.PrepaymentApi
import toast.ToastUtil

class MyPrepaymentListActivity : BaseTitleActivity() {

    private val tag = MyPrepaymentListActivity::class.simpleName

    /**
     * Passed as the request code when the refund page is opened, so its result comes back to
     * onActivityResult.
     */
    val requestCode = 1
    /**
     * Must equal the value RefundSubmitSuccessListener passes to setResult, or a finished refund
     * never refreshes the row.
     */
    val resultCode = 2

    val api = ServiceFactory.create(PrepaymentApi::class.java, "https://api-app.example/")

    lateinit var myPrepaymentListAdapter: PrepaymentAdapter

    // Position of the item whose refund page was opened, refreshed when that page returns
    var pendingPosition: Int? = null

    /**
     * Last page loaded successfully: reset to 1 on refresh and raised only when a load-more
     * returns items, so a failed or empty load-more asks for the same page again; after a refresh
     * the next load-more requests page 2.
     */
    var pageIndex = 1

    override fun getPageTitle(): String = "我的订金"

    override fun getContentLayoutId(): Int = R.layout.activity_my_prepayment_list

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match; a back press or a failed submit leaves the list untouched.
        if (requestCode == this.requestCode && resultCode == this.resultCode) {
            pendingPosition?.let {
                // Assumes every adapter item is a PrepaymentResponseBody, and reads whatever row
                // sits at the stored position now.
                val body = myPrepaymentListAdapter.data[it] as PrepaymentResponseBody
                api.getPrepaymentState(PrepaymentStateRequestBody(body.depositNo, body.isSaas, body.tenantId))
                    .observe(this) { response ->
                        if (response.isSuccess && response.data != null) {
                            // The state fields are written into the adapter's own item, so
                            // notifyItemChanged redraws that row from the new values.
                            body.depositState = response.data.depositState
                            body.depositStateDesc = response.data.depositStateDesc
                            myPrepaymentListAdapter.notifyItemChanged(it)
                        }
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.swipe_layout)
        myPrepaymentListAdapter = PrepaymentAdapter()
        rv.adapter = myPrepaymentListAdapter
        rv.layoutManager = LinearLayoutManager(this)
        myPrepaymentListAdapter.setOnItemClickListener(CourseItemClickListener(2, this))
        // Child views must be registered here, or the adapter never reports clicks on them to the
        // child click listener.
        myPrepaymentListAdapter.addChildClickViewIds(R.id.tv_refund)
        myPrepaymentListAdapter.addChildClickViewIds(R.id.tv_pay)
        myPrepaymentListAdapter.setOnItemChildClickListener(PrepaymentItemClickListener(this))
        refreshLayout.setOnRefreshListener { onRefresh(this, refreshLayout) }
        refreshLayout.setOnLoadMoreListener { onLoadMore(this, refreshLayout) }
        // Starts the refresh listener at once, so the first page loads when the screen opens.
        refreshLayout.autoRefresh()
    }

    companion object {

        private fun onRefresh(context: MyPrepaymentListActivity, refreshLayout: SmartRefreshLayout) {
            context.api.getPrepaymentList(PrepaymentListRequestBody(1, 20)).observe(context) { response ->
                if (response.isSuccess) {
                    refreshLayout.finishRefresh(true)
                    context.pageIndex = 1
                    // On a successful but empty page 1, the adapter keeps its old rows and only a
                    // toast is shown.
                    if (response.data != null && !response.data.list.isNullOrEmpty()) {
                        context.myPrepaymentListAdapter.setList(response.data.list)
                    } else {
                        ToastUtil.show("暂无订金数据")
                    }
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }
        }

        private fun onLoadMore(context: MyPrepaymentListActivity, refreshLayout: SmartRefreshLayout) {
            context.api.getPrepaymentList(PrepaymentListRequestBody(context.pageIndex + 1, 20)).observe(context) { response ->
                if (response.isSuccess) {
                    if (response.data != null) {
                        if (!response.data.list.isNullOrEmpty()) {
                            context.pageIndex += 1
                            // Appends after the current last row, so rows already loaded keep
                            // their positions.
                            context.myPrepaymentListAdapter.addData(context.myPrepaymentListAdapter.data.size, response.data.list)
                            refreshLayout.finishLoadMore(true)
                        } else if (context.myPrepaymentListAdapter.data.size >= response.data.total) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout.finishLoadMore(false)
                        }
                    } else {
                        refreshLayout.finishLoadMore(false)
                    }
                } else {
                    refreshLayout.finishLoadMore(false)
                }
            }
        }
    }
}
