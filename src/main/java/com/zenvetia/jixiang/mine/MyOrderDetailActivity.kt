/*
 * Shows one order's details by reading an order number, a SaaS flag and a tenant id from the
 * launching intent, asking the order API for that order, and writing the returned cover image and
 * text fields into the layout. The request is sent only when the intent carries an order number.
 * The result is observed with the activity as owner, and the views change only when the response
 * reports success.
 */
package com.zenvetia.jixiang.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.mine.response.OrderDetail
import api.OrderApi
import network.ServiceFactory

class MyOrderDetailActivity : BaseTitleActivity() {
    init {
        MyOrderDetailActivity::class.simpleName
    }
    override fun getPageTitle(): String? {
        return "订单详情"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_order_detail
    }

    /**
     * Created when the activity instance is constructed, before onCreate, with a fixed base URL.
     */
    val api = ServiceFactory.create(OrderApi::class.java, "https://api.example/")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val orderNumber = intent.getStringExtra("order_number")
        val isSaaS = intent.getBooleanExtra("isSaas", false)
        // Missing extras fall back to false and 0L, and those defaults are sent with the request.
        val tenantId = intent.getLongExtra("tenantId", 0L)

        val coverImage : ImageView = findViewById(R.id.cover_image)
        val productNameTextView : TextView = findViewById(R.id.product_name_text_view)
        val orderAmount : TextView = findViewById(R.id.order_amount_text_view)
        val orderNumberTextView : TextView = findViewById(R.id.order_number)
        val orderCreateTime : TextView = findViewById(R.id.create_time)
        val paymentDate : TextView = findViewById(R.id.payment_date)


        // The block runs only for a non-null order number, so without that extra no request is
        // made.
        orderNumber?.also {
            api.getOrderDetail( it, isSaaS, tenantId ).observe(this, {
                val response : BaseResponse<OrderDetail> = it

                // On a failed response nothing is updated and no error is shown.
                if (response.isSuccess){
                    // Loads through the application context rather than the activity.
                    Glide.with(applicationContext).load(response.data?.coverImage).into(coverImage)

                    // data is nullable, so each field below may receive null text.
                    productNameTextView.text = response.data?.itemTitle
                    orderAmount.text = response.data?.paidAmount
                    orderNumberTextView.text = response.data?.orderNumber
                    orderCreateTime.text = response.data?.createTime
                    paymentDate.text = response.data?.paymentDate
                }
            })
        }
    }



}
