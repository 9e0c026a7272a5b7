/*
 * Turns entry command text into course or payment flows for every activity that extends this base.
 * On each resume it may hand capture to EntryCommandClipboard, then takes the value pending in
 * CommandStore, matches it against the course or pay prefix string, and sends a lookup request
 * whose result is observed with the activity as lifecycle owner. Course results either open a
 * CoursePasscodeDialog or go straight to handleCourseEntryConfirm, while pay results open a
 * PayCommandDialog. The confirm paths may first require phone binding, then navigate directly or
 * call changeMivoDor when the stored tenant or application differs. loadingDialog is shared state
 * that also stops jumpPlayToken from running twice.
 */
package com.zenvetia.jixiang.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.course.ui.CoursePasscodeDialog
import app.course.ui.PayCommandDialog
import app.entry.ChangeMivoDorCallback
import com.qingzhou.platform.R
import com.zenvetia.jixiang.course.CommandCourseRouterBody
import com.zenvetia.jixiang.launch.LaunchActivity
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import com.zenvetia.jixiang.learn.api.CommandInfoRequestBody
import com.zenvetia.jixiang.learn.api.CommandInfoResponseBody
import com.zenvetia.jixiang.learn.api.CommandInfoRouterBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.learn.api.NewCourseCommandInfoRequestBody
import com.zenvetia.jixiang.mine.FunctionObserver
import com.zenvetia.jixiang.pay.CommandPayRouterBody
import com.zenvetia.jixiang.pay.request.PayCommandRequestBody
import com.zenvetia.jixiang.pay.response.PayCommandResponseBody
import com.zenvetia.jixiang.study.response.PlayTokenResponse
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.zenvetia.jixiang.utils.awaitBindUserSuccess
import com.zenvetia.jixiang.web.WebViewActivity
import com.therouter.TheRouter
import api.CommandApi
import api.CourseSpaceApi
import course.AppStorage
import course.StatusBarHelper
import entrycommand.EntryCommandClipboard
import entrystore.CommandStore
import kotlinx.coroutines.launch
import loading.LoadingDialog
import logging.LogHelper
import network.ServiceFactory
import api.PayCommandApi
import api.PlayTokenApi
import toast.ToastUtil

/**
 * Log tag for entry command tracing, used both with Log.d in logEntryCommand and with
 * LogHelper.info in the course flow.
 */
private const val ENTRY_TAG = "EntryCommand"

/**
 * Subclasses adjust it through shouldCapture, shouldConsume and setupStatusBar; every other method
 * is final and called from here or by dialog listeners and callbacks that receive the activity.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Created in onCreate. It is shown by showLoading, changeMivoDor and jumpPlayToken, and its
     * showing state is what jumpPlayToken checks before starting.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Read once in onCreate from the "user_token" key and not refreshed on resume, so the hasToken
     * value logged in onResume reflects the value at creation.
     */
    var userToken: String? = null

    fun getLogTag(): String = "LOG_${javaClass.simpleName}"

    /**
     * Capture is off only for LaunchActivity; every other subclass captures unless it overrides
     * this.
     */
    open fun shouldCapture(): Boolean = this !is LaunchActivity

    /**
     * Mirrors shouldCapture, so by default LaunchActivity neither captures nor consumes a pending
     * command.
     */
    open fun shouldConsume(): Boolean = this !is LaunchActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the status bar colour is applied before the window content
        // is set up; subclasses can override setupStatusBar to change this.
        setupStatusBar()
        super.onCreate(savedInstanceState)
        // Injects router parameters into this activity after the framework has restored its state.
        TheRouter.inject(this)
        supportActionBar?.hide()
        loadingDialog = LoadingDialog(this)
        // A null result leaves userToken null, which the resume log reports as hasToken=false.
        userToken = AppStorage.store.decodeString("user_token", null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, later getIntent calls would still return the intent that first
        // started the activity.
        setIntent(intent)
        // The payload check is limited to hierarchical URIs because Uri.getQueryParameter throws
        // on opaque ones such as mailto-style data.
        logEntryCommand(
            "base onNewIntent activity=${javaClass.simpleName}, action=${intent?.action}, data=${intent?.data}" +
                ", scheme=${intent?.data?.scheme}, host=${intent?.data?.host}" +
                ", hasPayload=${!intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("payload").isNullOrBlank()}" +
                ", categories=${intent?.categories?.joinToString()}"
        )
    }

    override fun onResume() {
        super.onResume()
        logEntryCommand("base onResume activity=${javaClass.simpleName}, shouldCapture=${shouldCapture()}, shouldConsume=${shouldConsume()}, hasToken=${!userToken.isNullOrEmpty()}")
        // The command is handled at once and again 300 ms later. Because the pending value is
        // cleared before it is parsed, the second pass only acts on a value stored after the first
        // pass.
        handleEntryCommand()
        Handler(Looper.getMainLooper()).postDelayed({ handleEntryCommand() }, 300L)
    }

    /** Logs to the entry command tag, split into chunks of at most 3072 characters. */
    private fun logEntryCommand(msg: String) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(ENTRY_TAG)) return
        var rest = msg
        // For example, a 7000 character message is logged as 3072, then 3072, then the remaining
        // 856 characters.
        while (rest.length > 3072) {
            val chunk = rest.substring(0, 3072)
            rest = rest.substring(3072)
            Log.d(ENTRY_TAG, chunk)
        }
        Log.d(ENTRY_TAG, rest)
    }

    fun handleEntryCommand() {
        // The privacy flag defaults to false, so until agreement is stored neither capture nor
        // consume happens, and only a skip reason is logged.
        val prefs = getSharedPreferences("privacy_init", MODE_PRIVATE)
        val privacyAgreed = prefs.getBoolean("privacy_init_success", false)
        // Capture runs before consume, so a command saved in this pass can be consumed in the same
        // pass.
        if (shouldCapture() && privacyAgreed) {
            EntryCommandClipboard.savePendingCommand(this)
        } else if (shouldCapture()) {
            logEntryCommand("clipboard capture skip, reason=privacy_not_agreed")
        }
        if (shouldConsume() && privacyAgreed) {
            // The pending value is cleared before parsing, so a command that throws or matches no
            // prefix is dropped rather than retried on the next resume.
            val pending = CommandStore.pending
            CommandStore.pending = null
            logEntryCommand("pending consume result=${if (pending != null) "success" else "fail"}, source=${pending?.source}")
            // With nothing pending the method returns here, after logging the fail result.
            val rawCommand = pending ?: return
            logEntryCommand("base consume pending source=${rawCommand.source}")
            try {
                val rawText = rawCommand.rawCommand.orEmpty()
                if (rawText.isNotEmpty()) {
                    val c_prefix = getString(R.string.command_course_prefix)
                    val p_prefix = getString(R.string.command_pay_prefix)
                    // The course prefix is tested first, so text that starts with both prefixes is
                    // treated as a course command. Text matching neither prefix is ignored without
                    // a message.
                    when {
                        rawText.startsWith(c_prefix) -> {
                            logEntryCommand("base handleEntryCommand type=course, source=${rawCommand.source}")
                            handleCourseEntryCommand(rawText, rawCommand.source)
                        }
                        rawText.startsWith(p_prefix) -> {
                            logEntryCommand("base handleEntryCommand type=pay, source=${rawCommand.source}")
                            handlePayEntryCommand(rawText)
                        }
                    }
                }
            } catch (e: Exception) {
                ToastUtil.show("入口指令处理异常")
            }
        } else if (shouldConsume()) {
            logEntryCommand("entry command consume skip, reason=privacy_not_agreed")
        }
    }

    fun handlePayEntryCommand(c: String) {
        // Everything after the first "c=" is used as the command. For example,
        // "PREFIXc=ab12&tenantId=7" gives "ab12&tenantId=7".
        val idx = c.indexOf("c=")
        val segment = if (idx != -1) c.substring(idx + 2) else null
        val commandVal = if (segment.isNullOrBlank()) null else segment
        // Text with no "c=" or only blank text after it ends here without a request or log.
        if (commandVal == null) return
        logEntryCommand("base handlePayEntryCommand hasCommand=true")
        // The command is wrapped in a dummy query URI only to read tenantId. For "ab12&tenantId=7"
        // this gives "7", and the full command, tenant part included, is still sent in the
        // request.
        val queryUri = Uri.parse("app://pay?$commandVal")
        val tenantId = queryUri.getQueryParameter("tenantId")
        val request = PayCommandRequestBody(commandVal)
        val component = ServiceFactory.create(PayCommandApi::class.java, "https://api.example/")
        val result = component.getPayCommand(request)
        // The result is observed with this activity as lifecycle owner. Only a successful response
        // with data opens the dialog; any other response is just logged.
        result.observe(this, FunctionObserver { baseResponse ->
            logEntryCommand("base payEntry request result=${if (baseResponse.isSuccess) "success" else "fail"}, hasData=${baseResponse.data != null}, hasTenantId=${!tenantId.isNullOrEmpty()}")
            if (baseResponse.isSuccess && baseResponse.data != null) {
                val commandValue = commandVal
                val tenantValue = tenantId
                val payData = baseResponse.data as PayCommandResponseBody
                logEntryCommand("base payEntry showDialog hasTenantId=${!tenantValue.isNullOrEmpty()}")
                val cd = PayCommandDialog(this, payData)
                // The listener gets the dialog, this activity, the command, the optional tenantId
                // and the response, so it has what it needs to continue the purchase.
                val listener = PayEntryConfirmListener(cd, this, commandValue, tenantValue, payData)
                cd.listener = listener
                cd.show()
            }
        })
    }

    fun handleCourseEntryCommand(newCommand: String, source: String?) {
        val uri = Uri.parse(newCommand)
        // A non-empty "c" parameter selects the new lookup. Otherwise the old lookup runs, which
        // needs linkRecordId, tenantId and courseType. Each branch yields a request or null, and
        // null means skip.
        val isNewFlow = !TextUtils.isEmpty(uri.getQueryParameter("c"))
        val observable = if (isNewFlow) {
            val newBody = NewCourseCommandInfoRequestBody()
            newBody.c = uri.getQueryParameter("c")
            val newTenantStr = uri.getQueryParameter("tenantId")
            if (!TextUtils.isEmpty(newTenantStr)) {
                // tenantId is known to be non-empty here, so the elvis default is not reached. A
                // non-numeric value throws instead, and handleEntryCommand catches that and shows
                // a toast.
                newBody.tenantId = newTenantStr?.toInt() ?: 0
                val storageObj = AppStorage
                val bindSuccess = storageObj.store.decodeBool("user_bind_user_phone_success", false)
                LogHelper.info(ENTRY_TAG, "base newCourseEntry request start, tenantId=${newBody.tenantId}, hasC=${!newBody.c.isNullOrBlank()}")
                LogHelper.info(ENTRY_TAG, " tenantId=${AppStorage.getTenantId()}")
                // A bound user, or a user already in the requested tenant, is identified by the
                // stored student id. Anyone else is identified by the unionId from the stored user
                // info.
                if (bindSuccess || AppStorage.getTenantId() == newBody.tenantId) {
                    val uidStr1 = storageObj.store.decodeString("user_stu_id", null)
                    if (TextUtils.isEmpty(uidStr1)) {
                        LogHelper.info(ENTRY_TAG, "base newCourseEntry request skip, reason=missing_userId")
                        null
                    } else {
                        newBody.userId = (uidStr1?.toLong())
                        val componentNew = ServiceFactory.create(CommandApi::class.java, "https://scrm.example/")
                        componentNew.newCourseCommand(newBody)
                    }
                } else {
                    val userInfo = storageObj.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)
                    if (userInfo?.unionId != null) {
                        newBody.unionId = userInfo.unionId
                        val componentNew = ServiceFactory.create(CommandApi::class.java, "https://scrm.example/")
                        componentNew.newCourseCommand(newBody)
                    } else {
                        null
                    }
                }
            } else {
                logEntryCommand("base newCourseEntry request skip, reason=missing_tenantId")
                null
            }
        } else {
            val oldBody = CommandInfoRequestBody()
            val linkRecordIdStr = uri.getQueryParameter("linkRecordId")
            if (!TextUtils.isEmpty(linkRecordIdStr)) {
                oldBody.linkRecordId = (linkRecordIdStr?.toLong())
                val storageObj = AppStorage
                val uidStr2 = storageObj.store.decodeString("user_stu_id", null)
                // seriesId, lessonId and classId are optional and are left unset when missing.
                // Unlike the new lookup, the old one also requires courseType, checked below.
                val seriesIdStr = uri.getQueryParameter("seriesId")
                if (!TextUtils.isEmpty(seriesIdStr)) {
                    oldBody.seriesId = (seriesIdStr?.toLong())
                }
                val lessonIdStr = uri.getQueryParameter("lessonId")
                if (!TextUtils.isEmpty(lessonIdStr)) {
                    oldBody.lessonId = (lessonIdStr?.toLong())
                }
                val tenantStr = uri.getQueryParameter("tenantId")
                if (!TextUtils.isEmpty(tenantStr)) {
                    oldBody.tenantId = tenantStr?.toInt() ?: 0
                    val ctStr = uri.getQueryParameter("courseType")
                    if (!TextUtils.isEmpty(ctStr)) {
                        oldBody.courseType = (ctStr?.toLong())
                        val clsStr = uri.getQueryParameter("classId")
                        if (!TextUtils.isEmpty(clsStr)) {
                            oldBody.classId = (clsStr?.toLong())
                        }
                        LogHelper.info(ENTRY_TAG, "base oldCourseEntry request start, tenantId=${oldBody.tenantId}, courseType=${oldBody.courseType}")
                        LogHelper.info(ENTRY_TAG, " tenantId=${AppStorage.getTenantId()}")
                        val bindSuccess = storageObj.store.decodeBool("user_bind_user_phone_success", false)
                        // Same identification rule as the new lookup: student id for a bound or
                        // same-tenant user, otherwise the stored unionId.
                        if (bindSuccess || AppStorage.getTenantId() == oldBody.tenantId) {
                            if (!TextUtils.isEmpty(uidStr2)) {
                                oldBody.userId = (uidStr2?.toLong())
                                val componentOld = ServiceFactory.create(CommandApi::class.java, "https://scrm.example/")
                                componentOld.oldCourseCommand(oldBody)
                            } else {
                                LogHelper.info(ENTRY_TAG, "base oldCourseEntry request skip, reason=missing_userId")
                                null
                            }
                        } else {
                            val userInfoOld = storageObj.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)
                            if (userInfoOld != null && userInfoOld.unionId != null) {
                                oldBody.unionId = userInfoOld.unionId
                                val componentOld = ServiceFactory.create(CommandApi::class.java, "https://scrm.example/")
                                componentOld.oldCourseCommand(oldBody)
                            } else {
                                null
                            }
                        }
                    } else {
                        logEntryCommand("base oldCourseEntry request skip, reason=missing_courseType")
                        null
                    }
                } else {
                    logEntryCommand("base oldCourseEntry request skip, reason=missing_tenantId")
                    null
                }
            } else {
                logEntryCommand("base oldCourseEntry request skip, reason=missing_linkRecordId")
                null
            }
        }
        // Every skip branch above ends here, so any missing parameter or identity stops the flow
        // before a request is observed.
        if (observable == null) {
            logEntryCommand("base courseEntry skip, reason=missing_required_params, source=$source, isNewCourse=$isNewFlow")
            return
        }
        val commandInfo = observable
        commandInfo.observe(this, FunctionObserver { baseResponse ->
            logEntryCommand("base courseEntry request result=${if (baseResponse.isSuccess) "success" else "fail"}, source=$source, isNewCourse=$isNewFlow, hasData=${baseResponse.data != null}")
            // Failed or empty responses end after the log line.
            if (!baseResponse.isSuccess || baseResponse.data == null) return@FunctionObserver
            val source1 = source
            // Only commands whose source is "clipboard" ask the user through the passcode dialog.
            // Any other source goes straight to handleCourseEntryConfirm without a prompt.
            if (source1 == "clipboard") {
                val passcodeBody = baseResponse.data as CommandInfoResponseBody
                val courseType = passcodeBody.courseType
                val applicationId = passcodeBody.applicationId
                logEntryCommand("base courseEntry showDialog courseType=$courseType, applicationId=$applicationId")
                val cd = CoursePasscodeDialog(this, passcodeBody)
                val listener = CourseEntryConfirmListener(this)
                cd.listener = listener
                cd.show()
            } else {
                val info1 = baseResponse.data as CommandInfoResponseBody
                // courseType 1 builds the router body from seriesInfo, and every other type builds
                // it from courseInfo. Whichever section is needed, if it is missing no body is
                // built.
                val formattedBody = if (info1.courseType == 1) {
                    val series = info1.seriesInfo
                    if (series == null) {
                        logEntryCommand("base courseEntry buildRouterBody fail, reason=missing_seriesInfo")
                        null
                    } else {
                        CommandInfoRouterBody(
                            applicationId = info1.applicationId,
                            applicationName = info1.applicationName,
                            lessonId = series.lessonId,
                            courseItem = CourseItem(
                                info1.courseType,
                                series.seriesId.toString(),
                                classId = series.classId,
                                className = series.className
                            ),
                            isNeedUserBindMobile = series.needMobile,
                            name = series.lessonName
                        )
                    }
                } else {
                    val course = info1.courseInfo
                    if (course == null) {
                        logEntryCommand("base courseEntry buildRouterBody fail, reason=missing_courseInfo")
                        null
                    } else {
                        // Bodies built from courseInfo always have isNeedUserBindMobile set to
                        // false, so handleCourseEntryConfirm never forces binding for them.
                        CommandInfoRouterBody(
                            applicationId = info1.applicationId,
                            applicationName = info1.applicationName,
                            lessonId = course.lessonId,
                            isNeedUserBindMobile = false,
                            courseItem = CourseItem(
                                info1.courseType,
                                course.courseId.toString(),
                                roundsName = course.roundsName,
                                roundsId = course.roundsId
                            ),
                            name = course.lessonName
                        )
                    }
                }
                if (formattedBody != null) {
                    handleCourseEntryConfirm(formattedBody, this)
                } else {
                    logEntryCommand("base courseEntry skip, reason=build_router_body_fail, source=$source1")
                }
            }
        })
    }

    fun handleCourseEntryConfirm(body: CommandInfoRouterBody, activity: BaseActivity) {
        // Runs in lifecycleScope because awaitBindUserSuccess suspends while the bind page is
        // open. The coroutine is cancelled if this activity is destroyed first.
        lifecycleScope.launch {
            val bindSuccess = AppStorage.store.decodeBool("user_bind_user_phone_success", false)
            if (!bindSuccess) {
                // Binding is only demanded when the user is not yet bound and the body asks for a
                // mobile number. If binding still fails after the page, the flow stops with a
                // toast.
                if (body.isNeedUserBindMobile == true) {
                    TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                        .withString("pageTitle", "绑定后看课")
                        .withString("eventSourceValue", "watch_code")
                        .navigation()
                    if (!awaitBindUserSuccess()) {
                        ToastUtil.show("请先绑定手机号才可观看课程")
                        return@launch
                    }
                }
            }
            val currentApplicationId: String? = AppStorage.store.decodeString("tenant_id_str", null)
            // A mismatch between the stored "tenant_id_str" and the course's applicationId
            // switches the course space first. The course is passed to ChangeMivoDorCallback
            // so it can continue after the switch.
            val same = currentApplicationId == body.applicationId
            if (same) {
                logEntryCommand("base courseEntry confirm action=navigate, applicationId=${body.applicationId}")
                // A null or zero lessonId falls through to the study page; any other value opens
                // the lesson player.
                body.lessonId?.let { lessonVal ->
                    if (lessonVal != 0L) {
                        logEntryCommand("base courseEntry navigate type=lesson, hasClassId=${body.courseItem?.classId != null}")
                        // The current screen is finished after playback starts only when it is a
                        // WebViewActivity, and the player is told to return to study on back.
                        activity.jumpPlayToken(lessonId = lessonVal.toString(), courseTitle = body.name, classId = body.courseItem?.classId, finishAfter = (activity is WebViewActivity), courseItem = body.courseItem, returnToStudyOnBack = true)
                        return@launch
                    }
                }
                logEntryCommand("base courseEntry navigate type=study")
                TheRouter.build("http://zenvetia.com/StudyActivity").withParcelable("courseBody", body.courseItem).navigation()
                // finishAfterNavigation only finishes a WebViewActivity, so other activities stay
                // on the back stack under the study page.
                activity.finishAfterNavigation()
            } else {
                logEntryCommand("base courseEntry confirm action=changeMivoDor, currentApplicationId=$currentApplicationId, targetApplicationId=${body.applicationId}")
                // The lesson id is passed as a string, or as null when it is absent, so the switch
                // callback can resume the course afterwards.
                activity.changeMivoDor(applicationId = body.applicationId, course = CommandCourseRouterBody(body.lessonId?.toString(), body.name, body.courseItem), pay = null)
            }
        }
    }

    fun handlePayEntryConfirm(targetTenantId: Int?, currentTenantId: Int?, activity: BaseActivity, tenantId: String, body: PayCommandResponseBody, source: String?) {
        // Unlike the course path, binding here is required for every unbound user, whatever the
        // command contains.
        lifecycleScope.launch {
            val bindSuccess = AppStorage.store.decodeBool("user_bind_user_phone_success", false)
            if (!bindSuccess) {
                TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                    .withString("pageTitle", "绑定后购买")
                    .withString("eventSourceValue", "payment_code")
                    .navigation()
                if (!awaitBindUserSuccess()) {
                    ToastUtil.show("请先绑定手机号才购买课程")
                    return@launch
                }
            }
            // A null target tenant never counts as a match, so it always leads to a space switch.
            if (targetTenantId != null && currentTenantId == targetTenantId) {
                logEntryCommand("base payEntry confirm action=navigate")
                activity.navigatePayDetail(tenantId, body)
            } else {
                logEntryCommand("base payEntry confirm action=changeMivoDor, currentTenantId=$currentTenantId, targetTenantId=${targetTenantId?.toString()}")
                // The pay body carries the raw command and the response, so the switch callback
                // can continue to payment afterwards.
                activity.changeMivoDor(applicationId = "S$source", course = null, pay = CommandPayRouterBody(tenantId, body))
            }
        }
    }

    fun changeMivoDor(applicationId: String, course: CommandCourseRouterBody?, pay: CommandPayRouterBody?) {
        lifecycleScope.launch {
            val bindSuccess = AppStorage.store.decodeBool("user_bind_user_phone_success", false)
            // Bound users skip this step. Unbound users are sent to bind only when
            // MobileLoginStateChecker returns true for the target application.
            if (!bindSuccess && MobileLoginStateChecker.checkMobileLoginState(applicationId)) {
                // The loading dialog is dismissed before the bind page opens, and again if binding
                // fails, so the user is not left with a spinner.
                loadingDialog?.dismiss()
                TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                    .withString("pageTitle", "绑定后登录")
                    .withString("eventSourceValue", "course_space_switch")
                    .navigation()
                if (!awaitBindUserSuccess()) {
                    loadingDialog?.dismiss()
                    ToastUtil.show("绑定失败，无法切换课程空间")
                    return@launch
                }
            }
            // The loading dialog stays up until ChangeMivoDorCallback, which holds this
            // activity, finishes the switch.
            showLoading()
            val req = ChangeMivoDorRequestBody(applicationId)
            val call = ServiceFactory.create(CourseSpaceApi::class.java, "https://api.example/", 30L).changeMivoDor(req)
            // The request is queued asynchronously. ChangeMivoDorCallback receives this activity
            // together with the course or pay body that it continues with.
            call.enqueue(ChangeMivoDorCallback(this@BaseActivity, course, pay))
        }
    }

    fun navigatePayDetail(command: String, payCommandResponseBody: PayCommandResponseBody) {
        // linkType 1 routes to the prepayment coupon page; any other value routes to the order
        // detail page. Both receive the command and the response.
        if (payCommandResponseBody.linkType == 1) {
            TheRouter.build("http://zenvetia.com/jixiang/pay_prepayment_discount_coupon").withString("command", command).withParcelable("payCommandResponseBody", payCommandResponseBody).navigation()
        } else {
            TheRouter.build("http://zenvetia.com/jixiang/pay_order_detail").withString("command", command).withParcelable("payCommandResponseBody", payCommandResponseBody).navigation()
        }
    }

    fun showLoading() {
        // Returns early when the dialog is already showing, and does nothing when loadingDialog is
        // null.
        loadingDialog?.let {
            if (it.isShowing) return
        }
        loadingDialog?.show()
    }

    fun dismissLoading() {
        // Skips the dismiss while the activity is finishing or destroyed, so the dialog is not
        // touched after its window is going away.
        if (isFinishing || isDestroyed) return
        loadingDialog?.dismiss()
    }

    fun jumpPlayToken(lessonId: String, courseTitle: String?, classId: Long?, finishAfter: Boolean = false, courseItem: CourseItem? = null, returnToStudyOnBack: Boolean = false) {
        // A showing loading dialog acts as an in-flight guard, so a repeated request is ignored.
        // This includes the dialog shown by changeMivoDor.
        if (loadingDialog?.isShowing == true) {
            logEntryCommand("base courseEntry jumpPlayToken skip, reason=loading_showing")
            return
        }
        logEntryCommand("base courseEntry jumpPlayToken start, hasClassId=${classId != null}")
        loadingDialog?.show()
        // The request runs only after the guard above, and loadingDialog is shown first so a
        // second call during it is skipped.
        var token = ServiceFactory.create(PlayTokenApi::class.java, "https://api.example/").getPlayToken(lessonId, classId)
        token.observe(this, FunctionObserver { baseResponse ->
            loadingDialog?.dismiss()
            logEntryCommand("base courseEntry jumpPlayToken result=${if (baseResponse.isSuccess) "success" else "fail"}, hasData=${baseResponse.data != null}")
            if (baseResponse.isSuccess) {
                val rd = baseResponse.data
                if (rd != null) {
                    val php = (rd as PlayTokenResponse).studentH5URL
                    // The lesson page opens in the web view with a watermark. The optional course
                    // item is added so the player can return to it on back.
                    val route = TheRouter.build("http://zenvetia.com/jixiang/webview").withString("loadUrl", php).withString("loadTitle", courseTitle).withBoolean("returnToStudyOnBack", returnToStudyOnBack).withBoolean("isVisibleWatermark", true)
                    if (courseItem != null) {
                        route.withParcelable("returnCourseBody", courseItem)
                    }
                    // Navigation uses this activity as context, and it is finished afterwards only
                    // when finishAfter is true and the activity is a WebViewActivity.
                    route.navigation(this)
                    if (finishAfter) {
                        finishAfterNavigation()
                    }
                }
            }
        })
    }

    fun finishAfterNavigation() {
        // For any other activity type this method does nothing. A WebViewActivity that is already
        // finishing or destroyed is also left alone, so finish is not called twice.
        if (this is WebViewActivity) {
            if (isFinishing || isDestroyed) return
            logEntryCommand("base entry finish current activity after navigation, activity=${javaClass.simpleName}")
            finish()
        }
    }

    /**
     * Open so subclasses can set their own status bar. onCreate calls it before super.onCreate, so
     * an override must not rely on views or injected fields.
     */
    open fun setupStatusBar() {
        StatusBarHelper.setStatusBarColor(this, resources.getColor(R.color.white))
        StatusBarHelper.setLightStatusBar(this)
    }
}
