/*
 * Builds the order-submission screen from payCommand and works out the amount to pay. The subtotal
 * is number times itemPrice. A coupon query may then subtract its promotion value, and only after
 * it answers is a deposits query sent with that reduced amount, whose deposits are subtracted as
 * well. When the deposits answer arrives, loading is dismissed, the submit button is shown and the
 * amount is split into integer and decimal text. Taps on submit go to AgreementClickListener.
 */
package com.zenvetia.jixiang.pay

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.pay.request.CouponPromotionRequestBody
import com.zenvetia.jixiang.pay.request.QueryDepositsRequestBody
import com.zenvetia.jixiang.pay.response.CouponPromotionResponseBody
import com.zenvetia.jixiang.pay.response.PayCommandResponseBody
import com.zenvetia.jixiang.pay.response.QueryDepositsResponseBody
import course.AppStorage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import network.ServiceFactory
import api.OrderApi
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.math.BigDecimal

class OrderDetailActivity : BaseTitleActivity() {
    /**
     * When null, onCreate fills no product views and sends no queries.
     */
    @JvmField var payCommand: PayCommandResponseBody? = null
    @JvmField var orderNumber: String? = null
    lateinit var submitOrderView: TextView
    /**
     * 1 selects the ¥ sign in the price labels and any other value selects $; it is overwritten
     * from payCommand.
     */
    var currencyType = 1
    /**
     * Running amount: it starts as the subtotal, then the coupon and the deposits are subtracted
     * in that order.
     */
    var payAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Sum of the deposit amounts returned by the deposits query.
     */
    @JvmField var depositAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Set, together with couponNumber, only when the coupon's currencyType matches the order's.
     */
    @JvmField var promotionValue: String? = null
    @JvmField var couponNumber: String? = null
    @JvmField var quantity = 1
    override fun getPageTitle() = "提交订单"

    @JvmField val api: OrderApi = ServiceFactory.create(
        OrderApi::class.java,
        "https://api.example/"
    )

    override fun getContentLayoutId() = R.layout.activity_submit_order

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val courseUrl = findViewById<LinearLayout>(R.id.ll_course_url)
        val loginAgreement = findViewById<CheckBox>(R.id.cb_login_protocol)
        val coverInput = findViewById<ImageView>(R.id.iv_cover)
        payCommand?.let { command ->
            coverInput.run {
                val placeHolder = RequestOptions()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(4)
                        )
                    ).placeholder(R.mipmap.pay_command_order_ic).error(R.mipmap.pay_command_order_ic)
                Glide.with(this@OrderDetailActivity)
                    .load(if ((command.itemPics?.size ?: 0) > 0) command.itemPics?.get(0) else "")
                    .apply(placeHolder).into(this)
            }
            findViewById<TextView>(R.id.tv_product_name).text = command.itemName

            findViewById<TextView>(R.id.tv_product_quantity).text = "x${command.number}"
            // number, itemPrice, currencyType and itemNo must be non-null here, since the !!
            // operators throw otherwise.
            quantity = command.number!!
            findViewById<TextView>(R.id.tv_unit_price).text =
                (if (command.currencyType == 1) "¥" else "$") + " " + command.itemPrice
            // For example, number 3 and itemPrice "19.90" give 59.70, which the subtotal label
            // shows as 59.7 after stripTrailingZeros.
            payAmount =
                command.number.toBigDecimal().multiply(command.itemPrice!!.toBigDecimal())
            findViewById<TextView>(R.id.tv_total_price).text =
                "共${command.number}" + "件" + "  商品小计：" + (if (command.currencyType == 1) "¥" else "$") + " " + payAmount.stripTrailingZeros().toPlainString()
            // Read by the coupon callback so that a coupon in another currency is ignored.
            currencyType = command.currencyType!!
            showLoading()
            // The deposits query is sent from inside this callback so that it uses payAmount after
            // any coupon discount; it still runs when the coupon query fails or returns no
            // promotion.
            api.queryCoupon(
                CouponPromotionRequestBody(itemNo = command.itemNo!!)
            ).observe(this) { response ->
                if (response.isSuccess && response.data != null && !(response.data as CouponPromotionResponseBody).promotionValue.isNullOrEmpty()) {
                    (response.data as CouponPromotionResponseBody).let { couponResponse ->
                        if (currencyType == couponResponse.currencyType) {
                            couponNumber = couponResponse.couponNumber
                            promotionValue = couponResponse.promotionValue
                            findViewById<LinearLayout>(R.id.ll_coupon_promotion).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tv_coupon_promotion).text =
                                "-" + (if (couponResponse?.currencyType == 1) "¥" else "$") + " " + couponResponse?.promotionValue
                            // For example, 59.70 minus a promotionValue of "10" leaves 49.70.
                            payAmount = payAmount.subtract(
                                (promotionValue ?: "0").toBigDecimal()
                            )
                        }
                    }
                }
                // The student id is read from storage with "0" as the default, so a missing id is
                // sent as 0.
                api.queryDeposits(
                    QueryDepositsRequestBody(
                        command.itemNo!!,
                        AppStorage.store.decodeString("user_stu_id", "0")!!.toLong(),
                        payAmount.toString(),
                        command.currencyType!!
                    )
                ).observe(this) {
                    if (it.isSuccess && it.data != null && !(it.data as Collection<*>).isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_deposits_show).visibility =
                            View.VISIBLE
                        (it.data as Collection<QueryDepositsResponseBody>).forEach { item ->
                            depositAmount =
                                depositAmount.add(item.depositAmount.toBigDecimal())
                        }

                        findViewById<TextView>(R.id.tv_deposits_number).text =
                            "-" + (if (command.currencyType == 1) "¥" else "$") + depositAmount + "元"
                        // For example, 49.70 minus deposits totalling 8.5 leaves 41.20.
                        payAmount =
                            payAmount.subtract(depositAmount)
                    }
                    // Loading ends and submit is shown here whether or not deposits were found,
                    // because this callback is the last step.
                    dismissLoading()
                    submitOrderView.visibility = View.VISIBLE
                    // Splits the plain decimal string at the dot: 41.20 shows "41" and ".20",
                    // while a whole number such as 60 shows "60" and the default ".00".
                    val payStr = payAmount.toString()
                    var integerPart = payStr
                    var decimalPart = ".00"
                    if (payStr.contains(".")) {
                        val entry = payStr.split(".")
                        integerPart = entry[0]
                        decimalPart = "." + entry[1]
                    }
                    findViewById<TextView>(R.id.tv_amount_integer).text = integerPart
                    findViewById<TextView>(R.id.tv_amount_decimal_places).text = decimalPart
                    findViewById<TextView>(R.id.tv_amount_symbol).text =
                        if (currencyType == 1) "¥ " else "$ "
                }
            }
        }

        submitOrderView = findViewById(R.id.tv_submit_create_order)
        // AgreementClickListener receives the course link layout, the agreement checkbox and this
        // activity.
        submitOrderView.setOnClickListener(AgreementClickListener(courseUrl, loginAgreement, this))
    }
}
