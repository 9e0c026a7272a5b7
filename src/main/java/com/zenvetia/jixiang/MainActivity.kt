/*
 * Hosts the main screen: it inflates and checks a bottom-navigation layout, attaches it to the
 * navigation graph, logs into the IM service with credentials fetched from the server, and sends
 * the push registration id together with the app name and version. It then starts a popup chain
 * limited to one server check per day: a phone-binding dialog when the account has a SaaS order,
 * otherwise a subscribe prompt. Delayed tasks posted on the root view carry the chain on toward
 * the new-user campaign or a marketing ad. The three dialog fields are shared state: each show
 * path checks them first, and onDestroy dismisses them. Router commands present when onCreate runs
 * send the user to a lesson, a study page or a pay detail page.
 */
package com.zenvetia.jixiang

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.net.api.AppApiService
import binding.MainBinding
import callbacks.ApiCall
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.mob.pushsdk.MobPush
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.DeviceRequestBody
import com.zenvetia.jixiang.course.CommandCourseRouterBody
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.pay.CommandPayRouterBody
import com.zenvetia.jixiang.user.request.ImUserSigRequestBody
import com.zenvetia.jixiang.user.request.RidBody
import com.zenvetia.jixiang.user.request.UploadAdvertiseRequestBody
import com.zenvetia.jixiang.user.response.NewUserCampaignResponseBody
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tuicore.TUILogin
import com.therouter.router.Navigator
import com.umeng.analytics.MobclickAgent
import api.CommandApi
import api.CourseApi
import app.course.ui.NewUserCampaignDialog
import unnamed.UrlUtil
import home.BindPhoneCancelListener
import home.BindPhoneClickListener
import home.BindPhoneDelayTask
import home.BindPhoneDismissListener
import home.CampaignListener
import home.FollowUpDelayTask
import home.ImLoginCallback
import home.NavVisibilityListener
import home.ReshowDialogTask
import home.SubscribeCancelListener
import home.SubscribeDelayTask
import nav.NavDestinationListener
import network.ServiceFactory
import push.PushRegIdHandler
import app.push.PushSdk
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.ToastUtil
import course.AppStorage
import course.CourseLinkOpener
import course.DateFormats

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after all required child views are found; any access before that
     * throws because the property is lateinit.
     */
    lateinit var binding: MainBinding
    /**
     * Taken from the NavHostFragment in onCreate; onBackPressed reads its back stack and graph.
     */
    lateinit var navController: NavHostController
    /**
     * The new-user campaign dialog; onResume re-posts the chain while it exists but is hidden, and
     * onDestroy dismisses it.
     */
    var campaignDialog: NewUserCampaignDialog? = null
    @JvmField
    var subscribeDialog: AlertDialog? = null
    /**
     * The advertisement popup built by tryShowMarketingDialog; a visible one blocks another from
     * opening.
     */
    var marketingDialog: NewUserCampaignDialog? = null

    @JvmField
    var courseRouterCommand: CommandCourseRouterBody? = null
    @JvmField
    var payRouterCommand: CommandPayRouterBody? = null
    @JvmField
    var showNewUserCampaign: Boolean = false

    /**
     * Nullable, and compared with == false and == true, so null satisfies neither test and posts
     * none of the delayed tasks gated on it.
     */
    var subscribeDialogShown: Boolean? = false
    @JvmField
    val userApi: CourseApi = ServiceFactory.create(CourseApi::class.java, "https://api-app.example/")
    @JvmField
    val subscribeApi: CommandApi = ServiceFactory.create(CommandApi::class.java, "https://api-app.example/")

    @JvmField
    val marketingApi: AppApiService = ServiceFactory.create(AppApiService::class.java, "https://api-app.example/")

    /**
     * Becomes true after the first ad is shown, so tryShowMarketingDialog returns at once for the
     * rest of this activity's life.
     */
    var marketingShown = false
    /**
     * When set and it returns true, onBackPressed does nothing more.
     */
    var backInterceptor: (() -> Boolean)? = null

    /**
     * Paints a solid status bar and clears the light-bar flags, so system icons are drawn light on
     * the dark color.
     */
    override fun setupStatusBar() {
        val color = Color.parseColor("#FF3F00")
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
            // ANDing with each inverted flag clears only that bit and keeps the other visibility
            // flags.
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be a ConstraintLayout; any other root fails the cast on the next line.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val layout = view as ConstraintLayout
        // The first required child view that is missing is reported by its id
        var missingId = R.id.ll_novice_guide_slide
        var bottomNav: BottomNavigationView? = null
        var viewDivide: View? = null
        // The guide-slide LinearLayout is only tested for presence and is not kept in the binding.
        if ((view.findViewById<View>(R.id.ll_novice_guide_slide) as LinearLayout?) != null) {
            missingId = R.id.nav_view
            bottomNav = view.findViewById<View>(R.id.nav_view) as BottomNavigationView?
            if (bottomNav != null) {
                missingId = R.id.view_divide
                viewDivide = view.findViewById<View>(R.id.view_divide)
            }
        }
        // When the guide slide is absent, bottomNav stays null, so the exception names
        // ll_novice_guide_slide.
        if (bottomNav == null || viewDivide == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = MainBinding(layout, bottomNav, viewDivide)
        setContentView(layout)

        // The observer is tied to this activity as lifecycle owner.
        marketingApi.getImUserSig(ImUserSigRequestBody()).observe(this) { response ->
            val data = response.data
            if (data == null) {
                val tag = getLogTag()
                val message = "IM login params are empty: code=" + response.code + ", msg=" + response.msg
                // The message always carries a literal prefix and is never empty, so only the tag
                // can suppress the log.
                if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(tag)) {
                    Log.e(tag, message)
                }
            } else {
                // The id arrives as text: "1400" gives 1400, while "abc" or "3000000000", which
                // overflows Int, gives null and is logged instead of logging in.
                val sdkAppId = data.sdkAppID.toIntOrNull()
                if (sdkAppId != null) {
                    TUILogin.login(this, sdkAppId, data.userId, data.userSig, ImLoginCallback(this))
                } else {
                    val tag = getLogTag()
                    val message = "Invalid IM sdkAppID: " + data.sdkAppID
                    if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(tag)) {
                        Log.e(tag, message)
                    }
                }
            }
        }

        val mmkv: MMKV = AppStorage.store
        // When the stored name starts with "com", the record is written back holding only
        // bundleId, applicationId and applicationName.
        val spaceInfo = mmkv.decodeParcelable("course_space_info", MivoDorResponseBody::class.java)
        if (spaceInfo != null) {
            val name = spaceInfo.applicationName
            if (name != null && name.startsWith("com", false)) {
                mmkv.encode(
                    "course_space_info",
                    MivoDorResponseBody(
                        bundleId = spaceInfo.bundleId,
                        applicationId = spaceInfo.applicationId,
                        applicationName = spaceInfo.applicationName
                    )
                )
            }
        }
        val navView: BottomNavigationView = binding.navView
        navView.itemIconTintList = null
        val existingFragment = this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
        // Fails with a cast exception if the container holds no fragment or another fragment type.
        val navHostFragment = existingFragment as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        // The navigator is registered before setGraph, because the graph's destinations are
        // resolved against registered navigators when it is set.
        navController.navigatorProvider.addNavigator(
            NavDestinationListener(this, this.supportFragmentManager, navHostFragment.id)
        )

        navController.setGraph(R.xml.mobile_navigation, null)
        navView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        NavigationUI.setupWithNavController(navView, navController)
        navController.addOnDestinationChangedListener(NavVisibilityListener(navView, this))
        // This replaces the item listener that setupWithNavController installed, so tab taps go
        // through NavItemListener.
        navView.setOnNavigationItemSelectedListener(NavItemListener(this))
        val appName = getString(R.string.app_name)
        // If the package lookup fails, the version falls back to an empty string and the
        // registration request is still sent.
        val versionName: String = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (nnfe: PackageManager.NameNotFoundException) {
            nnfe.printStackTrace()
            ""
        }
        val bodyObj = RidBody(appName, versionName)

        PushSdk(this)
        val callback = MenuActionListener(0, bodyObj, this)
        val apiCall = ApiCall(callback)
        // The registration id reaches PushRegIdHandler, whose ApiCall wraps MenuActionListener
        // holding the app name and version body.
        MobPush.getRegistrationId(PushRegIdHandler(apiCall))

        // If the phone is already bound, the bind check is skipped and FollowUpDelayTask(this, 1)
        // runs after 1.2 s.
        if (mmkv.decodeBool("user_bind_user_phone_success", false)) {
            if (subscribeDialogShown == false) {
                binding.root.postDelayed(FollowUpDelayTask(this, 1), 1200L)
            }
        } else {
            val tenantId = mmkv.decodeString("tenant_id_str", "")
            // The bind-dialog timestamp is stored per tenant; a missing tenant id decodes as the
            // empty-string default.
            val key = UrlUtil.combine(tenantId, "last_bind_user_phone_dialog_time")
            // An MMKV long key that was never written decodes as 0.
            val lastBindTime = DateFormats.formatDate(mmkv.decodeLong(key))
            val currentTime = DateFormats.formatDate(System.currentTimeMillis())
            // Same day as the last check: no request is made and BindPhoneDelayTask is posted
            // instead.
            if (lastBindTime == currentTime) {
                if (subscribeDialogShown == false) {
                    binding.root.postDelayed(BindPhoneDelayTask(this), 1200L)
                }
            } else {
                // The timestamp is written before the request, so a failed request still uses up
                // today's check.
                mmkv.encode(key, System.currentTimeMillis())
                marketingApi.checkSaasOrderState().observe(this) { response ->
                    if (response.isSuccess) {
                        // A null data or a null flag counts as no SaaS order.
                        val hasSaas = response.data?.hasSaasOrder == true
                        if (hasSaas) {
                            val dialogView = LayoutInflater.from(this)
                                .inflate(R.layout.dialog_bind_user_phone_layout, null)
                            if (dialogView != null) {
                                val dialog = AlertDialog.Builder(this, R.style.SubscribeAlertBackgroundColor)
                                    .setView(dialogView)
                                    .create()
                                dialogView.findViewById<View>(R.id.subscribe_cancel_btn)
                                    ?.setOnClickListener(BindPhoneCancelListener(dialog))
                                dialogView.findViewById<View>(R.id.iv_bind_user_phone)
                                    ?.setOnClickListener(BindPhoneClickListener(dialog))
                                dialog.show()
                                // The dismiss listener receives the activity, so closing the bind
                                // dialog can continue the chain.
                                dialog.setOnDismissListener(BindPhoneDismissListener(this))
                            }
                        } else {
                            // Both a missing SaaS order and a failed response move on to the
                            // subscribe check.
                            checkSubscribeState(this)
                        }
                    } else {
                        checkSubscribeState(this)
                    }
                }
            }
        }
        val router = courseRouterCommand
        if (router != null) {
            val lessonId = router.lessonId
            if (!lessonId.isNullOrEmpty()) {
                // A lesson id opens playback directly and ends onCreate.
                jumpPlayToken(router.lessonId, router.name, router.courseItem?.classId, false, router.courseItem, true)
                return
            }
            val courseItem = router.courseItem
            if (courseItem != null) {
                // With no lesson id, the course item goes to the study page through a router path.
                Navigator("http://zenvetia.com/StudyActivity")
                    .withParcelable("courseBody", courseItem)
                    .navigation()
            }
            // Returns even when neither lessonId nor courseItem is set, so pay routing and the
            // reshow task are skipped.
            return
        }
        val payRouter = payRouterCommand
        if (payRouter != null) {
            navigatePayDetail(payRouter.command, payRouter.payCommandResponseBody)
        }
        // Reshows the dialog only when the flag is exactly true.
        if (subscribeDialogShown == true) {
            binding.root.postDelayed(ReshowDialogTask(this), 1200L)
        }
    }

    /**
     * Runs the once-a-day subscribe check against the given activity. On the same day it only
     * posts SubscribeDelayTask(activity, 1). Otherwise it records today and asks the server. State
     * 0 shows the subscribe dialog, and any other state posts FollowUpDelayTask(activity, 0).
     * Unlike the bind key, this timestamp key is not scoped by tenant.
     */
    fun checkSubscribeState(activity: MainActivity) {
        val mmkv = AppStorage.store
        val lastTimeStr = DateFormats.formatDate(mmkv.decodeLong("last_subscribe_dialog_time"))
        val currentTimeStr = DateFormats.formatDate(System.currentTimeMillis())
        if (lastTimeStr == currentTimeStr) {
            if (activity.subscribeDialogShown == false) {
                activity.binding.root.postDelayed(SubscribeDelayTask(activity, 1), 1200L)
            }
        } else {
            // Written before the request, so a failed request still counts as today's check.
            mmkv.encode("last_subscribe_dialog_time", System.currentTimeMillis())
            activity.subscribeApi.getSubscribeState(DeviceRequestBody()).observe(activity) { response ->
                if (response.isSuccess) {
                    val subscribeState = response.data?.subscribeState
                    // A failed response or a null state posts nothing, and the chain stops here.
                    if (subscribeState != null) {
                        if (subscribeState.toInt() == 0) {
                            val dialogView = LayoutInflater.from(activity).inflate(R.layout.subscribe_alert, null)
                            if (dialogView != null) {
                                activity.subscribeDialog = AlertDialog.Builder(activity, R.style.SubscribeAlertBackgroundColor)
                                    .setView(dialogView)
                                    .create()
                                dialogView.findViewById<View>(R.id.subscribe_cancel_btn)
                                    ?.setOnClickListener(SubscribeCancelListener(activity))
                                dialogView.findViewById<View>(R.id.subscribe_btn)
                                    ?.setOnClickListener(SubscribeClickListener(activity))
                                // Shown through the field, so onDestroy can later dismiss this
                                // same instance.
                                activity.subscribeDialog?.show()
                            }
                        } else if (activity.subscribeDialogShown == false) {
                            activity.binding.root.postDelayed(FollowUpDelayTask(activity, 0), 1200L)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Showing dialogs are dismissed and their references cleared, so no window stays attached
        // to the destroyed activity.
        super.onDestroy()
        campaignDialog?.let { if (it.isShowing) it.dismiss() }
        campaignDialog = null
        subscribeDialog?.let { if (it.isShowing) it.dismiss() }
        subscribeDialog = null
        marketingDialog?.let { if (it.isShowing) it.dismiss() }
        marketingDialog = null
    }

    override fun onResume() {
        super.onResume()
        val dialog = campaignDialog
        // A campaign dialog that exists but is hidden, for example after returning from another
        // screen, restarts the chain unless the activity is going away.
        if (dialog != null && !dialog.isShowing && !isFinishing && !isDestroyed) {
            postCampaignDialog()
        }
    }

    fun postCampaignDialog() {
        // Also the fallback for every CampaignCallback outcome that shows nothing.
        binding.root.postDelayed(SubscribeDelayTask(this, 0), 500L)
    }

    /** After the bind-phone and subscribe steps: the new-user campaign when the route asked for it, else the marketing popup. */
    fun showCampaignOrMarketing() {
        if (showNewUserCampaign) {
            // Cleared before the request, so a later call takes the marketing path.
            showNewUserCampaign = false
            marketingApi.getActivityRoute().enqueue(CampaignCallback(this))
        } else {
            tryShowMarketingDialog()
        }
    }

    fun tryShowMarketingDialog() {
        // Any earlier ad in this activity, or a visible campaign or marketing dialog, stops the
        // request.
        if (marketingShown) {
            return
        }
        val currentCampaignDialog = campaignDialog
        if (currentCampaignDialog != null && currentCampaignDialog.isShowing) {
            return
        }
        val currentMarketingDialog = marketingDialog
        if (currentMarketingDialog != null && currentMarketingDialog.isShowing) {
            return
        }
        val userInfo = AppStorage.store.decodeParcelable("user_info", com.zenvetia.jixiang.user.response.UserInfoResponseBody::class.java)
        // Without stored user info, tenant id 0 is sent.
        val tenantId = userInfo?.tenantId ?: 0L
        marketingApi.listAdvertisements(10, tenantId).observe(this) { response ->
            if (response.isSuccess) {
                val recordList = response.data
                if (!recordList.isNullOrEmpty()) {
                    // Only the first record is used, and only when it has a non-empty image.
                    val firstRecord = recordList[0]
                    val image = firstRecord.image
                    if (!image.isNullOrEmpty()) {
                        // Checked again because the response arrives later and the activity may be
                        // finishing by then.
                        if (isFinishing || isDestroyed) {
                            return@observe
                        }
                        if (marketingDialog != null && marketingDialog!!.isShowing) {
                            return@observe
                        }
                        // At this point the old dialog is null or hidden, so it is dismissed and
                        // dropped before the new one is built.
                        marketingDialog?.dismiss()
                        marketingDialog = null

                        val dialog = NewUserCampaignDialog(this, image)
                        dialog.listener = MarketingDialogListener(this, firstRecord, dialog)
                        dialog.show()

                        // The ad counts as shown only after show() runs. The "show" event is
                        // reported with the tenant read fresh from storage.
                        marketingShown = true
                        val mmkvUserInfo = AppStorage.store.decodeParcelable("user_info", com.zenvetia.jixiang.user.response.UserInfoResponseBody::class.java)
                        val uploadBody = UploadAdvertiseRequestBody(firstRecord.id, "show", mmkvUserInfo?.tenantId ?: 0L)
                        marketingApi.reportAdvertise(uploadBody).observe(this) { }
                        marketingDialog = dialog
                    }
                }
            }
        }
    }

    /**
     * Never calls super, so default back handling does not run. A tab other than learn switches
     * the bottom bar to learn; on learn, analytics records the process end and the activity
     * finishes. An empty back stack does nothing.
     */
    override fun onBackPressed() {
        val interceptor = backInterceptor
        if (interceptor == null || !interceptor()) {
            val backStack = navController.currentBackStack.value
            val current = if (backStack.isEmpty()) null else backStack.last().destination
            if (current != null) {
                val currentId = current.id
                val startDest = navController.graph.findNode(R.id.navigation_learn, true)
                    ?: throw IllegalArgumentException("No destination for 2131297233 was found in " + navController.graph)
                val destId = startDest.id
                if (currentId != destId) {
                    // Setting the selected item goes through the item listener rather than popping
                    // the back stack.
                    binding.navView.selectedItemId = R.id.navigation_learn
                } else {
                    MobclickAgent.onKillProcess(this)
                    finish()
                }
            }
        }
    }

    /**
     * Reports ad events, each with the tenant id read fresh from storage (0 when absent). An image
     * click reports "click" and opens the record's link without dismissing the dialog; cancel
     * dismisses it and reports "close".
     */
    private class MarketingDialogListener(
        private val activity: MainActivity,
        private val record: CourseRecord,
        private val dialog: NewUserCampaignDialog
    ) : NewUserCampaignDialog.NewUserCampaignCallback {
        override fun onImageClick() {
            val context = activity
            val userInfo = AppStorage.store.decodeParcelable("user_info", com.zenvetia.jixiang.user.response.UserInfoResponseBody::class.java)
            val tenantId = userInfo?.tenantId ?: 0L
            val body = UploadAdvertiseRequestBody(record.id, "click", tenantId)
            context.marketingApi.reportAdvertise(body).observe(context) { }
            CourseLinkOpener.openLink(context, record)
        }

        override fun onCancel() {
            dialog.dismiss()
            val context = activity
            val recordId = record.id
            val userInfo = AppStorage.store.decodeParcelable("user_info", com.zenvetia.jixiang.user.response.UserInfoResponseBody::class.java)
            val tenantId = userInfo?.tenantId ?: 0L
            val body = UploadAdvertiseRequestBody(recordId, "close", tenantId)
            context.marketingApi.reportAdvertise(body).observe(context) { }
        }
    }

    /**
     * Handles the campaign-route response. It shows the campaign dialog only when the activity is
     * alive, the HTTP and body success checks pass, and both the URL and the image are non-empty.
     * Every other outcome, including network failure, falls back to postCampaignDialog, except
     * when a campaign dialog is already visible.
     */
    class CampaignCallback(private val activity: MainActivity) : Callback<BaseResponse<NewUserCampaignResponseBody>> {
        override fun onResponse(call: Call<BaseResponse<NewUserCampaignResponseBody>>, response: Response<BaseResponse<NewUserCampaignResponseBody>>) {
            val mainActivity = activity
            if (mainActivity.isFinishing || mainActivity.isDestroyed) return
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null && responseBody.isSuccess) {
                val campaignData = responseBody.data
                if (campaignData != null && campaignData.activityUrl.isNotEmpty() && campaignData.activityImg.isNotEmpty()) {
                    val activityUrl = campaignData.activityUrl
                    val activityImg = campaignData.activityImg
                    if (mainActivity.isFinishing || mainActivity.isDestroyed) return
                    // A visible campaign dialog ends here without posting the fallback.
                    if (mainActivity.campaignDialog != null && mainActivity.campaignDialog!!.isShowing) return
                    mainActivity.campaignDialog?.dismiss()
                    mainActivity.campaignDialog = null

                    val dialog = NewUserCampaignDialog(mainActivity, activityImg)
                    dialog.listener = CampaignListener(activityUrl, mainActivity, dialog)
                    dialog.show()
                    // Stored only after show(), so onResume and tryShowMarketingDialog see the
                    // live dialog.
                    mainActivity.campaignDialog = dialog
                    return
                }
            }
            mainActivity.postCampaignDialog()
        }

        override fun onFailure(call: Call<BaseResponse<NewUserCampaignResponseBody>>, t: Throwable) {
            activity.postCampaignDialog()
        }
    }

    companion object {
        /** Result handler for a request whose response needs no handling. */
        @JvmField
        val ignoreResponse: (BaseResponse<*>) -> Unit = { }

        /** Logs a successful binding of the push registration id. */
        @JvmField
        val logRidBindResult: (BaseResponse<*>) -> Unit = { response ->
            if (response.isSuccess) {
                var message = "\u7ed1\u5b9a\u6210\u529f"
                // The tag is a non-empty literal, so only the message check can skip logging.
                if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty("MobPush")) {
                    // Long messages are logged in chunks of 3072 characters
                    while (message.length > 3072) {
                        // A 7000-character message logs as 3072, 3072 and 856 characters.
                        val chunk = message.substring(0, 3072)
                        Log.d("MobPush", chunk)
                        message = message.substring(3072)
                    }
                    Log.d("MobPush", message)
                }
            }
        }

        /** Shows a toast when the subscribe request succeeded. */
        @JvmField
        val toastSubscribeResult: (BaseResponse<*>) -> Unit = { response ->
            if (response.isSuccess) {
                // Shows a fixed toast; a failed response shows nothing.
                ToastUtil.show("\u8ba2\u9605\u6210\u529f")
            }
        }
    }
}
