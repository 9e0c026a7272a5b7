/*
 * Shows a checkout page for one order number, loads its amounts from a deposit or a SaaS endpoint
 * chosen by isSaas, and lets the user pay the unpaid balance through WeChat or Alipay. initData
 * fills in the amounts, starts the expiry countdown and shows the pay rows whose channel codes
 * match. A tap goes through payWithDepositBank or payWithSaasBank, which either submits the order
 * straight away or first shows a split-payment dialog. A successful submit launches the payment
 * app and sets payLaunched, so the next onResume starts a status poll every 2.5 seconds.
 * CheckOrderStatusCallback reloads the page when the paid amount changes and calls
 * navigateToPayResult once the order is fully paid or the checks keep failing; navigateToPayResult
 * opens the result route and finishes the activity.
 */
package com.zenvetia.jixiang.pay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import api.PayApi
import checkout.DepositDialogListener
import checkout.OrderCountDownTimer
import checkout.SaasDialogListener
import com.alipay.sdk.app.PayTask
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.pay.request.CheckOrderStatusRequestBody
import com.zenvetia.jixiang.pay.request.DepositLoadCheckoutRequestBody
import com.zenvetia.jixiang.pay.request.PayOrderRequestBody
import com.zenvetia.jixiang.pay.request.PaySaasOrderRequestBody
import com.zenvetia.jixiang.pay.request.SaasDepositLoadCheckoutRequestBody
import com.zenvetia.jixiang.pay.response.CheckOrderStatusResponseBody
import com.zenvetia.jixiang.pay.response.DepositLoadCheckoutResponseBody
import com.zenvetia.jixiang.pay.response.DepositPayBankBody
import com.zenvetia.jixiang.pay.response.PayOrderResponseBody
import com.zenvetia.jixiang.pay.response.PayParamBody
import com.zenvetia.jixiang.pay.response.SaasDepositLoadCheckoutResponseBody
import com.zenvetia.jixiang.pay.response.SaasDepositPayBank
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import course.AppStorage
import app.course.ui.ConfirmDialog
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil

/**
 * The loading dialog serves as a busy flag across the class: initData, both submit methods and
 * navigateToPayResult return at once while it is showing, so taps and reloads that overlap a
 * request are dropped rather than queued.
 */
class CheckoutCounterActivity : BaseTitleActivity() {

    /**
     * The channel tokens are matched with contains() against server channel codes, so a code such
     * as one with a prefix still counts as a WeChat or Alipay channel.
     */
    val wechatPayType = "WEIXIN"
    private val aliPayType = "ALIPAY"
    private val payApi = ServiceFactory.create(PayApi::class.java, "https://api.example/")
    /**
     * This is the same API built with a larger timeout argument, and in this class it is used only
     * by the status poll in onResume.
     */
    private val slowPayApi = ServiceFactory.create(PayApi::class.java, "https://api.example/", timeout = 15)
    /**
     * This is non-null only while polling runs. onResume creates it only when it is null, so
     * repeated resumes never stack timers, and navigateToPayResult and onDestroy cancel it and
     * clear it.
     */
    private var pollTimer: Timer? = null
    /**
     * This counts consecutive failed status checks and is reset to 0 by any successful reply that
     * carries data; at 4 the next failure ends the page with a failure result.
     */
    private var orderCheckFailCount = 0

    lateinit var tvTimeOut: TextView
    private lateinit var tvPendingPayment: TextView
    private lateinit var tvPendingCurrencySymbol: TextView
    private lateinit var tvTotalAmount: TextView
    private lateinit var tvTotalAmountCurrencySymbol: TextView
    private lateinit var tvPaid: TextView
    private lateinit var tvPaidCurrencySymbol: TextView
    private lateinit var llPayWechat: LinearLayout
    lateinit var llPayAli: LinearLayout
    private lateinit var tvNotSupportPay: TextView
    /**
     * This is assigned only when a deposit load succeeds with an unpaid balance.
     * payWithDepositBank reads it, so the WeChat and Alipay rows must not be usable before that
     * load.
     */
    private lateinit var orderBody: DepositLoadCheckoutResponseBody
    /**
     * This is the SaaS counterpart of orderBody, assigned under the same condition and read by
     * payWithSaasBank.
     */
    private lateinit var saasOrderBody: SaasDepositLoadCheckoutResponseBody

    /**
     * This becomes true only after a payment app or pay page has been launched, and it is never
     * cleared here. From then on every onResume makes sure the status poll is running.
     */
    private var payLaunched = false

    override fun getPageTitle() = "收银台"
    override fun getContentLayoutId() = R.layout.activity_checkout_counter

    @JvmField var orderNo: String? = null
    @JvmField var isSaas: Boolean? = null
    /**
     * A value of 0 means no tenant was supplied; onCreate then replaces it.
     */
    @JvmField var tenantId: Long = 0
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tvTimeOut = findViewById(R.id.tv_time_out)
        tvPendingPayment = findViewById(R.id.tv_pending_payment)
        tvPendingCurrencySymbol = findViewById(R.id.tv_pending_currency_symbol)
        tvTotalAmount = findViewById(R.id.tv_total_amount)
        tvTotalAmountCurrencySymbol = findViewById(R.id.tv_total_amount_currency_symbol)
        tvPaid = findViewById(R.id.tv_paid)
        tvPaidCurrencySymbol = findViewById(R.id.tv_paid_currency_symbol)
        tvNotSupportPay = findViewById(R.id.tv_not_support_pay)
        llPayWechat = findViewById(R.id.ll_pay_wechat)
        val wechatShowPay = findViewById<LinearLayout>(R.id.ll_pay_wechat)
        // A null isSaas is treated as false, so the deposit flow is the default.
        wechatShowPay.setOnClickListener {
            if (isSaas == true) payWithSaasBank(wechatPayType) else payWithDepositBank(wechatPayType)
        }
        llPayAli = findViewById(R.id.ll_pay_ali)
        llPayAli.setOnClickListener {
            if (isSaas == true) payWithSaasBank(aliPayType) else payWithDepositBank(aliPayType)
        }
        // When no tenant was set, the tenant of the stored user_info is used, and 2 is used when
        // nothing is stored; for example, a stored tenantId of 7 gives 7, and no stored profile
        // gives 2.
        tenantId = if (tenantId == 0L){
            AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)?.tenantId ?: 2L
        }else{
            tenantId
        }
        // This must run after the views are bound and tenantId is resolved, because the request
        // uses tenantId and the reply writes straight into the views.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        pollTimer?.cancel()
        pollTimer = null
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Polling starts only after a pay attempt was launched, so the first visit to the page
        // makes no status calls. The first tick fires at once, with 0 delay, when the user comes
        // back from the payment app.
        if (payLaunched) {
            if (pollTimer == null) {
                pollTimer = Timer()
                pollTimer?.scheduleAtFixedRate(timerTask {
                    // The Timer runs on its own thread, so each tick hops to the UI thread before
                    // it builds the request from the activity fields.
                    runOnUiThread {
                        val request = CheckOrderStatusRequestBody(orderNo ?: "", tenantId, isSaas == true)
                        slowPayApi.checkOrderStatus(request)
                            .enqueue(CheckOrderStatusCallback(this@CheckoutCounterActivity))
                    }
                }, 0, 2500)
            }
        }
    }

    private fun initData() {
        // This guard also makes reloads started from the status callback harmless while another
        // load or a navigation is in progress.
        if (loadingDialog?.isShowing == true){
            return
        }
        loadingDialog?.show()

        val isSaasLog = "isSaas: ${isSaas == true}"
        if (!TextUtils.isEmpty(isSaasLog) && !TextUtils.isEmpty("kxl")) {
            Log.e("kxl", isSaasLog)
        }
        // With no order number, a toast is shown and the dialog is dismissed; the let below is
        // then skipped, so no request is sent.
        if (orderNo == null) {
            ToastUtil.show("请求失败，订单编号为空")
            dismissLoading()
        }
            orderNo?.let {
                if (isSaas == true){
                    payApi.loadSaasCheckout(SaasDepositLoadCheckoutRequestBody(it,tenantId)).observe(this@CheckoutCounterActivity) { response: BaseResponse<SaasDepositLoadCheckoutResponseBody> ->
                        loadingDialog?.dismiss()
                        if (response.isSuccess) {
                            response.data?.let { body ->
                                tvPendingCurrencySymbol.text = body.currencySymbol
                                tvPendingPayment.text = body.waitPayAmount.toString()
                                tvTotalAmountCurrencySymbol.text = body.currencySymbol.toString()
                                tvTotalAmount.text = body.amount.toString()
                                tvPaidCurrencySymbol.text = body.currencySymbol
                                tvPaid.text = body.paidAmount.toString()

                                // A fully paid order skips the countdown and the channel list and
                                // goes straight to the success result.
                                if (body.paidAmount == body.amount) {
                                    navigateToPayResult(true)
                                } else {
                                    val expiredTime = body.expiredTime
                                    // The old timer is cancelled before a new one starts, so a
                                    // reload after a partial payment never leaves two countdowns
                                    // running.
                                    countDownTimer?.let {
                                        it.cancel()
                                        countDownTimer = null
                                    }
                                    countDownTimer =
                                        OrderCountDownTimer(expiredTime, this@CheckoutCounterActivity).start()
                                    saasOrderBody = body
                                    // Only VISIBLE is ever set here, so a row shown by an earlier
                                    // load stays shown after a reload. A code that contains both
                                    // tokens shows only the WeChat row, because that branch is
                                    // tested first.
                                    body.payBankList?.let {
                                        if (it.isNotEmpty()) {
                                            body.payBankList.forEach {
                                                if (it.bankCode.contains(wechatPayType)) {
                                                    llPayWechat.visibility = View.VISIBLE
                                                } else if (it.bankCode.contains(aliPayType)) {
                                                    llPayAli.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                    // The not-supported hint appears only when neither row ended
                                    // up visible.
                                    if (llPayWechat.visibility == View.GONE && llPayAli.visibility == View.GONE) {
                                        tvNotSupportPay.visibility = View.VISIBLE
                                    } else {
                                        tvNotSupportPay.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(response.msg)
                        }
                    }
                }else{
                    payApi.loadDepositCheckout(DepositLoadCheckoutRequestBody(it,tenantId)).observe(this@CheckoutCounterActivity) { response: BaseResponse<DepositLoadCheckoutResponseBody> ->
                        loadingDialog?.dismiss()
                        if (response.isSuccess) {
                            response.data?.let { body ->
                                tvPendingCurrencySymbol.text = body.currencySymbol
                                tvPendingPayment.text = body.waitPaidAmount.toString()
                                tvTotalAmountCurrencySymbol.text = body.currencySymbol.toString()
                                tvTotalAmount.text = body.totalAmount.toString()
                                tvPaidCurrencySymbol.text = body.currencySymbol
                                tvPaid.text = body.paidUpAmount.toString()

                                if (body.totalAmount == body.paidUpAmount) {
                                    navigateToPayResult(true)
                                } else {
                                    val expiredTime =
                                        if (TextUtils.isEmpty(body.expiredDate)) 0L else body.expiredDate.toLong()
                                    countDownTimer?.let {
                                        it.cancel()
                                        countDownTimer = null
                                    }
                                    countDownTimer =
                                        OrderCountDownTimer(expiredTime, this@CheckoutCounterActivity).start()
                                    orderBody = body
                                    body.payBankList?.let {
                                        if (it.isNotEmpty()) {
                                            body.payBankList.forEach {
                                                if (it.payMethodCode.contains(wechatPayType)) {
                                                    llPayWechat.visibility = View.VISIBLE
                                                } else if (it.payMethodCode.contains(aliPayType)) {
                                                    llPayAli.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                    if (llPayWechat.visibility == View.GONE && llPayAli.visibility == View.GONE) {
                                        tvNotSupportPay.visibility = View.VISIBLE
                                    } else {
                                        tvNotSupportPay.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(response.msg)
                        }
                    }
                }
            }
    }


     /**
      * The orderNo parameter shadows the field. Callers that want the order number in the failure
      * report pass activity.orderNo explicitly, and callers that leave it out report the default
      * empty string.
      */
     fun navigateToPayResult(
        success: Boolean,
        reason: String? = "",
        orderNo: String? = "",
        e: Throwable? = null
    ) {
         // If the loading dialog is showing (e.g. an initData reload is in flight), this returns
         // without navigating, and the next poll tick tries again. Once a result has opened and
         // the page is finishing, replies still in flight open nothing more.
         if (isFinishing || loadingDialog?.isShowing == true){
             return
         }
        // The dialog is shown before routing, so any further call that arrives before finish()
        // takes effect is blocked by the guard above.
        loadingDialog?.show()

        TheRouter.build("http://zenvetia.com/jixiang/pay_result")
            .withBoolean("isSuccess", success)
            .withString("payReason", reason)
            .withString("depositNo", orderNo)
            .navigation()

        // Failures are reported to Bugly as a caught exception that carries the stored user id,
        // the order number and the message of the poll error, if one was passed.
        if (!success) {
            val userId = AppStorage.store.decodeString("user_id", "") ?: ""
            val msg =
                "支付失败 用户ID：${userId}, 订单编号：${orderNo}, checkOrderStatus :${e?.localizedMessage}"
            CrashReport.postCatchedException(Throwable(msg))
        }
        dismissLoading()
        // Stopping the poll here keeps later ticks from firing after the result page has opened.
        pollTimer?.cancel()
        pollTimer = null
        finish()
    }

    /**
     * payAmount is sent as its Double string form; for example, 1200.0 is sent as "1200.0". Any
     * payMethod other than the WeChat token takes the Alipay branch.
     */
    fun submitDepositOrder(payMethod: String, bankBody: DepositPayBankBody, payAmount: Double) {
            if (loadingDialog?.isShowing == true){
                return
            }

        loadingDialog?.show()
        orderNo?.let {
            if (payMethod == wechatPayType) {
                payApi.depositOrderWechat(
                    PayOrderRequestBody(
                        it,
                        bankBody.payMethodCode,
                        "${payAmount}",
                        tenantId,
                        "${getString(R.string.scheme_tag)}://${getString(R.string.scheme_host_pay_success)}?isSuccess=true"
                    )
                ).observe(this) { response: BaseResponse<PayOrderResponseBody<PayParamBody>> ->
                    dismissLoading()
                    if (response.isSuccess) {
                        // A WeChat reply must carry a structured PayParamBody; when it is missing,
                        // only a toast is shown and payLaunched stays false, so no polling starts.
                        response.data?.payParam?.let {
                            launchWeChatPay(
                                this@CheckoutCounterActivity,
                                it
                            )
                            payLaunched = true
                        } ?: ToastUtil.show("微信唤醒异常，支付数据错误")

                    } else {
                        ToastUtil.show(response.msg)
                    }
                }
            } else {
                payApi.depositOrderAli(
                    PayOrderRequestBody(
                        it,
                        bankBody.payMethodCode,
                        "${payAmount}",
                        tenantId,
                        "${getString(R.string.scheme_tag)}://${getString(R.string.scheme_host_pay_success)}?isSuccess=true"
                    )
                ).observe(this) { response: BaseResponse<PayOrderResponseBody<String>> ->
                    dismissLoading()

                    if (response.isSuccess) {
                        response.data?.payParam?.let {
                            // The Alipay order string must be non-empty. payMethodCode is passed
                            // along, because launchAliPay uses it to choose between opening a URL
                            // and calling the Alipay SDK.
                            if (!TextUtils.isEmpty(response.data.payParam)) {
                                launchAliPay(
                                    this@CheckoutCounterActivity,
                                    response.data.payParam,
                                    response.data.payMethodCode
                                )
                                payLaunched = true
                            } else {
                                ToastUtil.show("支付宝唤醒异常，支付数据错误")
                            }
                        } ?: ToastUtil.show("支付宝唤醒异常，支付数据错误")
                    } else {
                        ToastUtil.show(response.msg)
                    }
                }
            }
        }
    }

    fun submitSaasOrder(payMethod: String, bankBody: SaasDepositPayBank, payAmount: Double) {
        if (loadingDialog?.isShowing == true){
            return
        }
        loadingDialog?.show()
        if (payMethod == wechatPayType) {
            orderNo?.let {
                payApi.saasOrderWechat(
                    PaySaasOrderRequestBody(
                        it,
                        bankBody.bankCode,
                        "${payAmount}",
                        tenantId
                    )
                ).observe(this) { response: BaseResponse<PayOrderResponseBody<PayParamBody>> ->
                    dismissLoading()
                    if (response.isSuccess) {
                        response.data?.payParam?.let {
                            launchWeChatPay(
                                this@CheckoutCounterActivity,
                                it
                            )
                            payLaunched = true
                        } ?: run {
                            if (!TextUtils.isEmpty(response.data?.h5PayUrl)) {
                                val intent = Intent()
                                intent.action = "android.intent.action.VIEW"
                                val content_url = Uri.parse(response.data?.h5PayUrl)
                                intent.data = content_url
                                // NEW_TASK lets the browser start in its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    startActivity(intent)
                                    payLaunched = true
                                } catch (e: Exception) {
                                    ToastUtil.show("未检测到浏览器，请安装浏览器后重试")
                                }
                            } else {
                                ToastUtil.show("微信唤醒异常，支付数据错误")
                            }
                        }
                    } else {
                        ToastUtil.show(response.msg)
                    }
                }
            }
        } else {
            orderNo?.let {
                payApi.saasOrderAli(
                    PaySaasOrderRequestBody(
                        it,
                        bankBody.bankCode,
                        "${payAmount}",
                        tenantId
                    )
                ).observe(this) { response: BaseResponse<PayOrderResponseBody<String>> ->
                    dismissLoading()
                    if (response.isSuccess) {
                        response.data?.payParam?.let {
                            if (!TextUtils.isEmpty(response.data.payParam)) {
                                launchAliPay(
                                    this@CheckoutCounterActivity,
                                    response.data.payParam,
                                    response.data.payMethodCode
                                )
                                payLaunched = true
                            } else {
                                ToastUtil.show("支付宝唤醒异常，支付数据错误")
                            }
                        } ?: ToastUtil.show("支付宝唤醒异常，支付数据错误")
                    } else {
                        ToastUtil.show(response.msg)
                    }
                }
            }
        }
    }

    /**
     * An entry whose code is exactly "FM_" + payType wins at once through return@let. Otherwise
     * every code that contains payType is collected. One candidate is used as is. With more, one is
     * picked at random.
     */
    fun payWithDepositBank(payType: String) {
        val bankBody = orderBody.payBankList?.let {
            if (it.isNotEmpty()) {
                val selectBodyList = mutableListOf<DepositPayBankBody>()
                it.forEach {
                    // The return@let ends the whole selection and discards any candidates
                    // collected so far.
                    if (it.payMethodCode == "FM_$payType") {
                        return@let it
                    } else if (it.payMethodCode.contains(payType)) {
                        selectBodyList.add(it)
                            // return@forEach only moves on to the next entry, the same as falling
                            // through.
                            return@forEach
                    }
                }
                if(selectBodyList.size == 1){
                    selectBodyList[0]
                }else if(selectBodyList.size != 0){
                    selectBodyList[Random.nextInt(selectBodyList.size)]
                }else{
                    null
                }
            }else {
                null
            }
        }
        if (bankBody == null) {
            ToastUtil.show("支付方式暂不可用，请联系班主任老师~")
        } else {
            // When the channel's single-payment limit is below the balance, for example a limit of
            // 500 against 1200 due, the user is sent to a dialog whose listener continues the
            // payment. Otherwise the whole waitPaidAmount is submitted in one order.
            if (bankBody.payMaxLimitAmount < orderBody.waitPaidAmount) {
                ConfirmDialog(this).apply {
                    showSingleAction(
                        "当前渠道支付限额${bankBody.payMaxLimitAmount}元，系统已拆分为多笔进行支付，点击下方按钮继续支付",
                        DepositDialogListener(this, this@CheckoutCounterActivity, payType, bankBody)
                    )
                    show()
                }
            } else {
                submitDepositOrder(payType, bankBody, orderBody.waitPaidAmount)
            }
        }
    }

    /**
     * payWithSaasBank uses the same selection rules as payWithDepositBank, but it matches on
     * bankCode, compares against paySingleLimitAmount and waitPayAmount, and needs saasOrderBody
     * to be assigned.
     */
    fun payWithSaasBank(payType: String) {
        val bankBody = saasOrderBody.payBankList?.let {
            if (it.isNotEmpty()) {
                val selectBodyList = mutableListOf<SaasDepositPayBank>()
                it.forEach {
                    if (it.bankCode == "FM_$payType") {
                        return@let it
                    } else if (it.bankCode.contains(payType)) {
                        selectBodyList.add(it)
                        return@forEach
                    }
                }
                if(selectBodyList.size == 1){
                    selectBodyList[0]
                }else if(selectBodyList.size != 0){
                    selectBodyList[Random.nextInt(selectBodyList.size)]
                }else{
                    null
                }
            }else {
                null
            }
        }
        if (bankBody == null) {
            ToastUtil.show("支付方式暂不可用，请联系班主任老师~")
        } else {
            // The comparison is strict, so a balance exactly equal to the limit is submitted
            // directly without the dialog.
            if (bankBody.paySingleLimitAmount < saasOrderBody.waitPayAmount) {
                ConfirmDialog(this).apply {
                    showSingleAction(
                        "当前渠道支付限额${bankBody.paySingleLimitAmount}元，系统已拆分为多笔进行支付，点击下方按钮继续支付", SaasDialogListener(
                            this,
                            this@CheckoutCounterActivity, payType, bankBody
                        )
                    )
                    show()
                }
            } else {
                submitSaasOrder(payType, bankBody, saasOrderBody.waitPayAmount)
            }
        }
    }

    companion object {

        fun launchAliPay(activity: CheckoutCounterActivity, payInfo: String?, payMethodCode: String?) {
            if (!TextUtils.isEmpty("payAli") && !TextUtils.isEmpty("kxl")) {
                Log.e("kxl", "payAli")
            }
            if (!TextUtils.isEmpty(payMethodCode)) {
                // Channel codes containing FM_YEEPAY are not passed to the Alipay SDK. payInfo is
                // opened as a URI with a VIEW intent, any launch error is ignored, and the method
                // returns.
                if (payMethodCode!!.contains("FM_YEEPAY")) {
                    var intent: Intent? = null
                    try {
                        intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url = Uri.parse(payInfo)
                        intent.data = content_url
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    return
                }
            }
            // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher, and the
            // result map is then read back on Main.
            GlobalScope.launch(Dispatchers.Main){
                val payResult =
                    withContext(Dispatchers.IO){
                        PayTask(activity).payV2(payInfo ,true)
                    }
                var resultInfo: String? = null
                var resultStatus: String? = null
                if (payResult != null) {
                    // Only the resultStatus and result entries are kept; the memo value is read
                    // but not used.
                    for (key in payResult.keys) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = payResult[key]
                        } else if (TextUtils.equals(
                                key,
                                "result"
                            )
                        ) {
                            resultInfo = payResult[key]
                        } else if (TextUtils.equals(
                                key,
                                "memo"
                            )
                        ) {
                            payResult[key]
                        }
                    }
                }
                val resultInfoLog = "resultInfo:$resultInfo"
                if (!TextUtils.isEmpty(resultInfoLog) && !TextUtils.isEmpty("kxl")) {
                    Log.e("kxl", resultInfoLog)
                }
                val resultStatusLog = "resultStatus:$resultStatus"
                if (!TextUtils.isEmpty(resultStatusLog) && !TextUtils.isEmpty("kxl")) {
                    Log.e("kxl", resultStatusLog)
                }
                // Only status 4001 produces a toast here, and every other status leads to no
                // action. The page learns the real outcome only from the status poll that onResume
                // starts once payLaunched is set.
                if (TextUtils.equals(resultStatus, "9000")) {
                } else {
                    if (TextUtils.equals(resultStatus, "4001")) {
                        ToastUtil.show("支付失败，未安装支付宝")
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                    }
                }
            }
        }

        private fun launchWeChatPay(activity: CheckoutCounterActivity, payParam: PayParamBody) {
            // Without a mini-program id, the app-to-app WeChat payment is used; with one, the
            // payment opens in that mini program instead.
            if (payParam.miniProgramOrgId.isNullOrEmpty()) {
                Log.d("kxl", "WeChatPay start ")
                val api: IWXAPI = WXAPIFactory.createWXAPI(
                    activity,
                    null
                )
                // The client is created without an app id and then registered with the id from the
                // server, so every order can use the app id it was issued with.
                api.registerApp(payParam.appId)

                val request = PayReq().apply {
                    appId = payParam.appId
                    partnerId = payParam.partnerid
                    prepayId = payParam.prepayid
                    packageValue = payParam.packageStr
                    nonceStr = payParam.noncestr
                    timeStamp = payParam.timestamp
                    sign = payParam.sign
                }

                // The checkArgs result is only logged; sendReq is sent whatever it returns.
                val result = request.checkArgs()

                val send = api.sendReq(request)
                Log.d("kxl", "WXAPIFactory check: $result")
                Log.d("kxl", "WXAPIFactory result: $send")
            } else {
                Log.d("kxl", "Launch Mini Program start")

                try {
                    val wxApi = WXAPIFactory.createWXAPI(
                        activity,
                        payParam.appId
                    )
                    wxApi.registerApp(payParam.appId)

                    val req = WXLaunchMiniProgram.Req().apply {
                        // The mini program is chosen by miniProgramOrgId, and prePayTn is passed
                        // as the page path, always aimed at the release build. Any SDK exception
                        // is logged and swallowed.
                        userName = payParam.miniProgramOrgId
                        path = payParam.prePayTn
                        miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    }
                    val result = wxApi.sendReq(req)
                    Log.d("kxl", "Launch Mini Program result: $result")
                } catch (e: Exception) {
                    Log.e("kxl", "Launch Mini Program error: ${e.message}")
                }
            }
        }
    }

    /**
     * CheckOrderStatusCallback receives every poll reply and updates the activity's fail counter.
     * Retrofit delivers its callbacks on the Android main thread, so it can touch views and call
     * navigateToPayResult directly.
     */
    private class CheckOrderStatusCallback(private val activity: CheckoutCounterActivity) :
        Callback<BaseResponse<CheckOrderStatusResponseBody>> {
        override fun onResponse(
            call: Call<BaseResponse<CheckOrderStatusResponseBody>>,
            response: Response<BaseResponse<CheckOrderStatusResponseBody>>
        ) {
            val responseLog = "onResponse：${response.isSuccessful}"
            if (!TextUtils.isEmpty(responseLog)) {
                Log.e("SUNLANDS", responseLog)
            }
            // An HTTP error status is neither counted nor acted on; only replies that parsed, and
            // transport failures in onFailure, move the fail counter.
            if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null && responseBody.isSuccess) {
                    responseBody.data?.apply {
                        activity.orderCheckFailCount = 0
                        // Full payment is detected by exact equality of the two amounts. Before
                        // the success page opens, a report with the paid amount and the stored
                        // encrypted mobile and tenant is sent to Bugly, and any error while doing
                        // so is ignored.
                        if (paidAmount == amount) {
                            val paidAmount = amount
                            try {
                                val body =
                                    AppStorage.store.decodeParcelable(
                                        "user_info",
                                        UserInfoResponseBody::class.java
                                    )
                                CrashReport.postCatchedException(Throwable("Paid: ${paidAmount}, userMobile: ${body?.mobileEncry}, userTenantId${body?.tenantId}"))
                            } catch (e: Exception) {
                            }
                            activity.navigateToPayResult(true)

                        } else {
                            // A partial payment is detected by comparing the displayed paid text
                            // with the new value's string form; for example, a displayed "0.0"
                            // against a reported 300.0, which is "300.0", differs and triggers a
                            // reload. An unchanged value leaves the page as it is.
                            val paid = activity.tvPaid.text.toString()
                            if (paid != this.paidAmount.toString()) {
                                //已付金额有变化，重新加载订单信息
                                GlobalScope.launch(Dispatchers.Main){
                                    activity.initData()
                                }
                            }
                        }
                    } ?: run {
                        // A successful reply with no data counts as a failure. With a counter at 4
                        // it ends the page, so the fifth consecutive failure, about ten seconds of
                        // failed ticks at the 2.5-second rate, gives up.
                        if (activity.orderCheckFailCount >= 4) {
                            activity.navigateToPayResult(
                                false,
                                "获取订单状态失败",
                                activity.orderNo
                            )
                        }
                        activity.orderCheckFailCount++
                    }
                } else {
                    if (activity.orderCheckFailCount >= 4) {
                        activity.navigateToPayResult(false, "获取订单状态失败", activity.orderNo)
                    }
                    activity.orderCheckFailCount++
                }
            }
        }

        override fun onFailure(
            call: Call<BaseResponse<CheckOrderStatusResponseBody>>,
            t: Throwable
        ) {
            // Transport failures follow the same rule and also pass the throwable, so its message
            // reaches the failure report.
            if (activity.orderCheckFailCount >= 4) {
                activity.navigateToPayResult(false, "获取订单状态失败", activity.orderNo, t)
            }
            activity.orderCheckFailCount++
        }

    }

}
