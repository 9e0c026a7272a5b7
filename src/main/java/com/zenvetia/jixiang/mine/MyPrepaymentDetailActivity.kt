/*
 * Shows a deposit's details by building a request from the orderNumber, isSaas and tenantId
 * fields, calling the prepayment API, and filling the state, product name, amount and optional
 * picture from the reply. The fields are read once in onCreate, so they must be set before it
 * runs. Otherwise the request carries "", false and 0. The views are updated only when the reply
 * succeeds and carries data.
 */
package com.zenvetia.jixiang.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.mine.request.PrepaymentStateRequestBody
import com.zenvetia.jixiang.mine.response.PrepaymentDetailResponseBody
import api.PrepaymentApi
import network.ServiceFactory

class MyPrepaymentDetailActivity : BaseTitleActivity(){

    init {
        MyPrepaymentDetailActivity::class.simpleName
    }

    val api = ServiceFactory.create(PrepaymentApi::class.java, "https://api.example/")
    /**
     * Declared with JvmField so Java code sees plain fields without getters or setters.
     */
    @JvmField var orderNumber = ""
    @JvmField var isSaas : Boolean = false
    @JvmField var tenantId : Long = 0

    override fun getPageTitle(): String? {
        return "订金详情"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_prepayment_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val centerView : View = findViewById(R.id.view_center)
        val payState : TextView = findViewById(R.id.tv_pay_state)
        val productName : TextView = findViewById(R.id.tv_product_name)
        val courseImage : ImageView = findViewById(R.id.iv_course_image)
        val prepaymentNumber : TextView = findViewById(R.id.tv_prepayment_number)

        // Built once, so changing the fields after onCreate does not alter the request.
        val requestBody = PrepaymentStateRequestBody(orderNumber, isSaas, tenantId)

        api.getPrepaymentDetail(requestBody).observe(this, { it ->
            val response:BaseResponse<PrepaymentDetailResponseBody> = it

            // Checking data for null here lets the lines below use it without safe calls.
            if (response.isSuccess() && response.data != null){
                payState.setText(response.data.depositStateDesc)
                // An empty or null item name leaves the layout's existing text in place.
                if (!TextUtils.isEmpty(response.data.itemName)){
                    productName.text = response.data.itemName
                }
                prepaymentNumber.text = response.data.depositAmount

                // The separator view and image are made visible only here, when a picture URL
                // exists.
                if (!TextUtils.isEmpty(response.data.mainPicUrl)){
                    centerView.visibility = View.VISIBLE
                    courseImage.visibility = View.VISIBLE
                    // This load uses the activity as its Glide context, unlike the application
                    // context used on the order page.
                    Glide.with(this).load(response.data.mainPicUrl).into(courseImage)
                }
            }
        })


    }

}
