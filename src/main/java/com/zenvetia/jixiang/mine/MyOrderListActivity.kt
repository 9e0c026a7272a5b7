/*
 * Shows the user's paged order list in a pull-to-refresh RecyclerView and routes order actions to
 * web pages. onCreate wires the adapter, the item and child-click listeners, and the refresh and
 * load-more listeners, and onResume starts an automatic refresh. onRefreshOrders reloads page 1
 * and resets paging, while LoadMoreHandler appends later pages through the public pageNumber,
 * myOrderListAdapter and swipeLayout fields. openOrderDetail builds a shop detail URL from a
 * fetched config for source 4 orders, and otherwise, or on any miss, falls back to openAppealUrl.
 */
package com.zenvetia.jixiang.mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.AppApiService
import com.qingzhou.platform.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetia.jixiang.base.BaseListResponse
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.mine.request.OrderListRequestBody
import com.zenvetia.jixiang.mine.response.Order
import com.zenvetia.jixiang.user.request.YouzanShopConfigRequestBody
import com.zenvetia.jixiang.user.response.YouzanShopConfigResponseBody
import com.zenvetia.jixiang.youzan.YouzanSdkManager
import com.therouter.TheRouter
import network.ServiceFactory
import api.OrderApi
import app.mine.OrderAdapter
import app.mine.OrderItemClickListener
import app.callbacks.RefreshListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil
import java.net.URLEncoder

class MyOrderListActivity : BaseTitleActivity() {

    companion object {

        /**
         * 刷新动作
         */
        fun onRefreshOrders(activity: MyOrderListActivity, refreshLayout: SmartRefreshLayout) {
            // Always asks for the first page of 10, whatever pageNumber holds. Paging state is
            // reset only once the response succeeds.
            val requestBody = OrderListRequestBody(pageNum = 1, pageSize = 10)
            val callback = run {
                // A failed response only ends the refresh animation, and the current rows and
                // pageNumber stay as they were.
                val handler: (BaseResponse<BaseListResponse<Order>>) -> Unit = {
                    if (it.isSuccess) {
                        activity.swipeLayout.finishRefresh(true)
                        // Clears an earlier no-more-data state so load-more works again after a
                        // refresh.
                        activity.swipeLayout.setNoMoreData(false)
                        activity.pageNumber = 1
                        // A missing list counts as empty, which clears the rows and shows a toast.
                        val newDatas = it.data?.list ?: emptyList<Order>()
                        activity.myOrderListAdapter.setList(newDatas)
                        if (newDatas.isEmpty())
                            ToastUtil.show("暂无订单数据")

                    } else {
                        activity.swipeLayout.finishRefresh(false)
                    }
                }
                FunctionObserver(handler)
            }
            // Each refresh registers a new observer on the returned LiveData, scoped to this
            // activity's lifecycle.
            activity.orderService.getOrderList(requestBody).observe(activity, callback)
        }


        /**
         * Opens uri in the in-app web page with a close button. appealType 2 picks the after-sale
         * detail title, and any other value picks the apply title.
         */
        fun openWebPage(activity: MyOrderListActivity, uri: String, appealType: Int) {
            TheRouter.build("http://zenvetia.com/jixiang/webview")
                .withString("loadUrl", uri)
                .withString("loadTitle", if (appealType == 2) "售后详情" else "申请售后")
                .withBoolean("isShowCloseBt", true)
                .navigation(activity)
        }
    }

    private val TAG = MyOrderListActivity::class.simpleName

    val orderService: OrderApi =
        ServiceFactory.create(OrderApi::class.java, "https://api.app-host.example/")

    val youzanShopService: AppApiService =
        ServiceFactory.create(AppApiService::class.java, "https://api.app-host.example/")

    override fun getPageTitle() = "我的订单"

    override fun getContentLayoutId() = R.layout.activity_my_order_list

    /**
     * These fields are set in onCreate. The handlers and companion functions read them, so none of
     * those may run before onCreate.
     */
    lateinit var swipeLayout: SmartRefreshLayout
    var pageNumber = 1 // 页码（初始为1）
    lateinit var myOrderListAdapter: OrderAdapter


    /**
     * 有赞订单（来源为 4）：先取店铺配置拼出有赞订单详情页，拼接失败时走售后链接；
     * 其余订单直接走售后链接。
     */
    fun openOrderDetail(order: Order, appealType: Int) {
        if(order.commonOrderSource == 4){
            youzanShopService.getYouzanShopConfig(YouzanShopConfigRequestBody())
                .enqueue(object : Callback<BaseResponse<YouzanShopConfigResponseBody>> {
                    override fun onResponse(
                        call: Call<BaseResponse<YouzanShopConfigResponseBody>>,
                        response: Response<BaseResponse<YouzanShopConfigResponseBody>>
                    ) {
                        val data = response.body()?.data
                        val shopDomain = data?.shopDomain.orEmpty()
                            .trim()
                            .removePrefix("https://")
                            .removePrefix("http://")
                            .trimEnd('/')
                        val kdtId = data?.shopId.orEmpty().trim()
                        val tradeOrderNo = order.orderNumber.orEmpty().trim()
                        // The URL is built only when the HTTP call and the body both report
                        // success and the domain, shop id and order number are all non-blank. The
                        // order number and shop id are URL-encoded as UTF-8.
                        val safeDetailUrl = if (
                            response.isSuccessful
                            && response.body()?.isSuccess == true
                            && !shopDomain.isBlank()
                            && !kdtId.isBlank()
                            && !tradeOrderNo.isBlank()
                        ) {
                            "https://$shopDomain/wsctrade/order/detail" +
                                    "?order_no=${URLEncoder.encode(tradeOrderNo, "UTF-8")}" +
                                    "&kdt_id=${URLEncoder.encode(kdtId, "UTF-8")}"
                        } else {
                            ""
                        }
                        // An empty string marks any missing piece, so the user still reaches the
                        // appeal page instead of nothing opening.
                        if (safeDetailUrl.isNullOrEmpty()) {
                            openAppealUrl(order, appealType)
                            return
                        }
                        // 服务端配置的租户列表包含当前订单 tenantId → 走有赞 SDK，SDK 初始化失败时回退到 WebView
                        // 否则直接用 WebView 打开
                        val youzanIds = data?.orderDetailTenantIds
                        // A null tenant list, or one without this order's tenantId, means the web
                        // page path.
                        val shouldUseSdk = youzanIds != null && youzanIds.contains(order.tenantId)
                        if (shouldUseSdk) {
                            // Navigation waits for the init callback. If init fails, the same
                            // detail URL opens in the in-app web page instead.
                            YouzanSdkManager.initWithCallback(this@MyOrderListActivity) { success, _ ->
                                if (success) {
                                    TheRouter.build("http://zenvetia.com/jixiang/youzan_goods")
                                        .withString("url", safeDetailUrl)
                                        .navigation(this@MyOrderListActivity)
                                } else {
                                    MyOrderListActivity.openWebPage(this@MyOrderListActivity, safeDetailUrl, appealType)
                                }
                            }
                        } else {
                            MyOrderListActivity.openWebPage(this@MyOrderListActivity, safeDetailUrl, appealType)
                        }
                    }

                    // If the config call fails at the network or parsing level, it also falls back
                    // to the appeal link.
                    override fun onFailure(
                        call: Call<BaseResponse<YouzanShopConfigResponseBody>>,
                        t: Throwable
                    ) {
                        openAppealUrl(order, appealType)
                    }
                })
        } else {
            openAppealUrl(order, appealType)
        }
    }

    /** 获取售后链接并用 WebView 打开；有赞订单详情打不开时也走这里。 */
    fun openAppealUrl(order: Order, appealType: Int) {
        // A blank order number stops here with a toast and sends no request.
        val orderNumber = order.orderNumber.orEmpty().trim()
        if(orderNumber.isBlank()){
            ToastUtil.show("订单号为空")
            return
        }
        // Each call adds another observer bound to this activity.
        orderService.getAppealUrl(orderNumber, order.isSaas, order.tenantId, appealType)
            .observe(this) {
                // Unlike openWebPage, this route also sets isNeedToken. A failure shows the server
                // message, or a default text when the message is null.
                if (it.isSuccess && it.data?.isNotBlank() == true) {
                    TheRouter.build("http://zenvetia.com/jixiang/webview")
                        .withString("loadUrl", it.data)
                        .withString("loadTitle", if (appealType == 2) "售后详情" else "申请售后")
                        .withBoolean("isShowCloseBt", true)
                        .withBoolean("isNeedToken", true)
                        .navigation(this)
                } else {
                    ToastUtil.show(it.msg ?: "售后链接获取失败")
                }
            }
    }
    /**
     * The order of steps matters: swipeLayout and the adapter must exist before any listener that
     * reads them can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderRecyclerView = findViewById<RecyclerView>(R.id.order_list_recycler_view)
        swipeLayout = findViewById(R.id.swipe_layout)
        myOrderListAdapter = OrderAdapter()
        orderRecyclerView.adapter = myOrderListAdapter
        myOrderListAdapter.setOnItemClickListener(OrderItemClickListener(this))
        orderRecyclerView.layoutManager = LinearLayoutManager(this)
        // Taps on these child views go to MyOrderListChildClickListener, while taps on the row
        // itself go to OrderItemClickListener.
        myOrderListAdapter.addChildClickViewIds(
            R.id.action_pay, R.id.tv_express, R.id.tv_appeal,
            R.id.tv_appeal_detail, R.id.tv_invoice,
            R.id.tv_show_agreement, R.id.tv_sign_agreement
        )
        myOrderListAdapter.setOnItemChildClickListener(MyOrderListChildClickListener(this))
        // The first load is not started here but by autoRefresh in onResume.
        swipeLayout.setOnRefreshListener(RefreshListener(this))
        swipeLayout.setOnLoadMoreListener(MyOrderListRefreshListener(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, so the list reloads each time the screen
        // becomes visible.
        swipeLayout.autoRefresh()
    }


}
