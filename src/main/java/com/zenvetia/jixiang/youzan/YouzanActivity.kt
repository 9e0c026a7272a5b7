/*
 * Shows a Youzan shop page in a YouzanBrowser for the URL held in goodsUrl. onCreate first wires
 * the browser's page client and event subscribers. It then waits for YouzanSdkManager
 * initialization. On success it runs loginAndSync, which logs in to Youzan with the stored user
 * id, and it reports the user mapping and loads the URL from inside the callback it passes to that
 * login. An empty URL or a failed initialization closes the activity with a toast, and both back
 * and close try the browser history first.
 */
package com.zenvetia.jixiang.youzan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.net.api.AppApiService
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.user.request.YouzanUserReportRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdkx5.YouzanBrowser
import course.AppStorage
import network.ServiceFactory
import shop.youzan.UserReportCallback
import shop.youzan.YouzanAuthEvent
import shop.youzan.YouzanChooserEvent
import shop.youzan.YouzanLoginCallback
import shop.youzan.YouzanLoginRunnable
import shop.youzan.YouzanPageClient
import shop.youzan.YouzanStateEvent
import toast.ToastUtil
import android.text.TextUtils as StringUtils

class YouzanActivity : BaseTitleActivity() {

    lateinit var youzanBrowser: YouzanBrowser
    /**
     * Must be set before onCreate runs, because onCreate treats null or empty as a load failure
     * and finishes.
     */
    @JvmField
    var goodsUrl: String? = ""

    /**
     * Routing close through onBackPressed means the close icon first steps back in the browser
     * history and only then leaves.
     */
    override fun closeActivity() {
        onBackPressed()
    }

    override fun getPageTitle(): String {
        return "有赞商城"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_youzan
    }

    /**
     * 以当前用户身份调用 yzlogin，同步有赞登录态。
     *
     * @param callback 登录尝试完成后的回调。
     */
    fun loginAndSync(refresh: Boolean, callback: (() -> Unit)?) {
        // Every login result, including the early failure below, goes to a YouzanLoginRunnable run
        // on the UI thread together with refresh and the caller's callback.
        val loginCallback = { success: Boolean, token: YouzanToken?, message: String? ->
            this@YouzanActivity.runOnUiThread(
                YouzanLoginRunnable(success, token, message, this@YouzanActivity, refresh, callback)
            )
        }
        // 获取 openUserId
        val openUserId = AppStorage.store.decodeString("user_stu_id", "") ?: ""
        // Without a stored user id no SDK login is attempted, and the failure takes the same
        // UI-thread path.
        if (StringUtils.isEmpty(openUserId)) {
            // 未登录时直接以失败回调
            loginCallback(false, null, "openUserId is empty")
            return
        }

        val userInfo = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)
        val avatarUrl = YouzanSdkManager.sanitizeText(userInfo?.avatarUrl)
        val nickName = YouzanSdkManager.sanitizeText(userInfo?.nickName)
        // Only whether an avatar and a nickname exist is logged, not their values.
        Log.d("YouzanSdk", "youzan login start, openUserId=$openUserId" +
                ", hasAvatar=${!StringUtils.isEmpty(avatarUrl)}" +
                ", hasNickName=${!StringUtils.isEmpty(nickName)}")
        // The id is sanitized for the SDK call, but YouzanLoginCallback receives the raw stored
        // id.
        YouzanSDK.yzlogin(
            YouzanSdkManager.sanitizeText(openUserId),
            avatarUrl,
            "",
            nickName,
            "",
            YouzanLoginCallback(
                context = this,
                callback = loginCallback,
                openUserId = openUserId,
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the browser; other results are ignored after the super
        // call.
        if (resultCode == Activity.RESULT_OK) {
            youzanBrowser.receiveFile(requestCode, data)
            return
        }
    }

    override fun onBackPressed() {
        // A true result from pageGoBack means the browser handled back itself, so the activity
        // stays open.
        if (youzanBrowser.pageGoBack()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before the URL check, so onDestroy can still destroy the view after the early
        // finish.
        youzanBrowser = findViewById(R.id.youzan_browser)
        val url = goodsUrl ?: ""
        if (StringUtils.isEmpty(url)) {
            ToastUtil.show("店铺加载失败")
            finish()
            return
        }

        setCloseIconVisibility(View.VISIBLE)

        // 初始化youzantBrowser
        youzanBrowser.setWebViewClient(YouzanPageClient(this))
        youzanBrowser.subscribe(YouzanAuthEvent(this))
        youzanBrowser.subscribe(YouzanChooserEvent(this))
        youzanBrowser.subscribe(YouzanStateEvent(this))

        showLoading()

        // The page loads only after initialization succeeds and loginAndSync calls back; on
        // failure the loading dialog is dismissed and the activity closes.
        YouzanSdkManager.initWithCallback(this) { success, message ->
            if (!success) {
                Log.d("YouzanActivity", "youzan sdk not ready, message=$message")
                loadingDialog?.dismiss()
                ToastUtil.show("店铺加载失败，请稍后重试")
                finish()
                return@initWithCallback
            }
            loginAndSync(false) {
                // 上报用户映射数据
                var shopId = YouzanSdkManager.shopId
                // The shop id falls back from the in-memory value to the stored one. The report is
                // sent only when both a shop id and a Youzan open id exist, and the page loads
                // either way.
                if (StringUtils.isEmpty(shopId)) {
                    shopId = AppStorage.store.decodeString("youzan_shop_id", "") ?: ""
                }
                val yzOpenId = AppStorage.store.decodeString("youzan_yz_open_id", "") ?: ""
                if (!StringUtils.isEmpty(shopId) && !StringUtils.isEmpty(yzOpenId)) {
                    val token = AppStorage.store.decodeString("user_token", null)
                    ServiceFactory.create(AppApiService::class.java, "https://api-app.example/")
                        .reportYouzanUser(YouzanUserReportRequestBody(shopId, yzOpenId), token)
                        .enqueue(UserReportCallback(this, shopId, yzOpenId))
                } else {
                    Log.d("YouzanSdk", "youzan userReport skip, hasShopId=${!StringUtils.isEmpty(shopId)}, hasYzOpenId=${!StringUtils.isEmpty(yzOpenId)}")
                }
                Log.d("YouzanActivity", "load youzan goods url=$url")
                youzanBrowser.loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        // Errors from destroy are logged and swallowed so that super.onDestroy always runs.
        try {
            youzanBrowser.destroy()
        } catch (e: Exception) {
            Log.d("YouzanActivity","destroy exception=${e.message}")
        }

        super.onDestroy()
    }
}
