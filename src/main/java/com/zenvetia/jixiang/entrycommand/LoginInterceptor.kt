/*
 * Resumes an entry command captured before login, once the user is signed in, by switching the
 * active MivoDor. handleAfterLogin takes the pending command from CommandStore, pulling it from
 * the clipboard first if none is stored, parses it as a Uri and branches on its prefix. Pay
 * commands derive the target id from tenantId, while course commands ask the command service for
 * it. Both feed changeMivoDor, which may first send the user through phone binding and then posts
 * the switch request. Every path that gives up invokes onSkip, so callers can rely on it to
 * continue their own flow.
 */
package com.zenvetia.jixiang.entrycommand

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import api.CommandApi
import api.CourseSpaceApi
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.MobileLoginStateChecker
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import com.zenvetia.jixiang.learn.api.CommandInfoRequestBody
import com.zenvetia.jixiang.learn.api.CommandInfoResponseBody
import com.zenvetia.jixiang.learn.api.NewCourseCommandInfoRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.zenvetia.jixiang.utils.awaitBindUserSuccess
import com.therouter.TheRouter
import entrystore.CommandStore
import entrycommand.MivoDorLoginCallback
import entrycommand.EntryCommandClipboard
import kotlinx.coroutines.launch
import network.ServiceFactory
import course.AppStorage

object LoginInterceptor {

    @JvmStatic
    fun handleAfterLogin(
        activity: BaseActivity,
        onSkip: () -> Unit,
    ) {
        // The clipboard is consulted only when nothing is pending, so an already stored command
        // takes priority. pending is read again afterwards because savePendingCommand may have
        // filled it.
        if (CommandStore.pending == null) {
            commandLog("handleAfterLogin capture clipboard before peek")
            EntryCommandClipboard.savePendingCommand(activity)
        }
        val pending = CommandStore.pending
        if (pending == null) {
            commandLog("handleAfterLogin skip, reason=no_pending")
            onSkip.invoke()
            return
        }
        val rawCommand = pending.rawCommand
        val source = pending.source
        // A parse failure yields null and ends in onSkip rather than throwing out of the login
        // flow.
        val uri = runCatching { Uri.parse(rawCommand) }.getOrNull()
        if (uri == null) {
            commandLog("handleAfterLogin skip, source=$source, reason=invalid_uri")
            onSkip.invoke()
            return
        }
        val payPrefix = activity.getString(R.string.command_pay_prefix)
        // Prefixes are tested in order, so a command matching the pay prefix never reaches the
        // course branch.
        when {
            rawCommand.startsWith(payPrefix) -> {
                val tenantId = uri.getQueryParameter("tenantId")?.trim()?.toIntOrNull()
                if (tenantId == null) {
                    commandLog("handleAfterLogin skip, source=$source, type=pay, reason=invalid_tenantId")
                    onSkip.invoke()
                    return
                }
                // The pay flow builds the target id locally: tenantId=42 (trimmed, parsed as Int)
                // becomes "S42", while a value such as "4a" fails parsing and skips.
                val targetApplicationId = "S$tenantId"
                commandLog("handleAfterLogin type=pay, source=$source, targetApplicationId=$targetApplicationId")
                changeMivoDor(activity, targetApplicationId, onSkip)
            }

            rawCommand.startsWith(activity.getString(R.string.command_course_prefix)) -> {
                val commandCode = uri.getQueryParameter("c")
                // A non-blank c parameter selects the new-course request; otherwise the older form
                // built from linkRecordId, tenantId and courseType is used.
                val hasCommandCode = !commandCode.isNullOrBlank()
                val observable = if (hasCommandCode) {
                    val requestBody = buildNewCourseCommandInfoRequestBody(uri)
                    if (requestBody == null) {
                        null
                    } else {
                        commandLog("getCommandInfo type=new_course, source=$source, tenantId=${requestBody.tenantId}")
                        ServiceFactory.create(CommandApi::class.java, "https://op-scrm.example/")
                            .newCourseCommand(requestBody)
                    }
                } else {
                    val requestBody = buildCommandInfoRequestBody(uri)
                    if (requestBody == null) {
                        null
                    } else {
                        commandLog("getCommandInfo type=old_course, source=$source, tenantId=${requestBody.tenantId}")
                        ServiceFactory.create(CommandApi::class.java, "https://op-scrm.example/")
                            .oldCourseCommand(requestBody)
                    }
                }
                // observable is null whenever the chosen builder rejected the link parameters or
                // the stored user data, so both endpoints share this one skip path.
                if (observable == null) {
                    commandLog("handleAfterLogin skip, source=$source, type=course, reason=missing_required_params")
                    onSkip.invoke()
                } else {
                    // The response is observed with the activity as lifecycle owner, so its
                    // handling is tied to that activity.
                    observable.observe(
                        activity,
                        Observer { response: BaseResponse<CommandInfoResponseBody?> ->
                            if (!response.isSuccess || response.data == null) {
                                commandLog("getCommandInfo fail, source=$source, code=${response.code}, msg=${response.msg}")
                                onSkip.invoke()
                                return@Observer
                            }
                            // data was checked for null just above in the same callback.
                            val applicationId = response.data!!.applicationId
                            changeMivoDor(activity, applicationId, onSkip)
                        },
                    )
                }
            }

            else -> {
                commandLog("handleAfterLogin skip, source=$source, reason=unsupported_command")
                onSkip.invoke()
            }
        }
    }

    @JvmStatic
    fun changeMivoDor(
        activity: BaseActivity,
        applicationId: String,
        onSkip: () -> Unit,
    ) {
        if (applicationId.isBlank()) {
            commandLog("changeMivoDor skip, reason=empty_applicationId")
            onSkip.invoke()
            return
        }

        // The comparison ignores case, so a stored "s42" and a requested "S42" count as the same
        // and skip. A missing stored id never matches, so the switch proceeds.
        val currentApplicationId = AppStorage.store.decodeString("tenant_id_str", null)
        if (currentApplicationId.equals(applicationId, ignoreCase = true)) {
            commandLog("changeMivoDor skip, reason=same_applicationId, applicationId=$applicationId")
            onSkip.invoke()
            return
        }

        commandLog(
            "changeMivoDor start, currentApplicationId=$currentApplicationId, " +
                "targetApplicationId=$applicationId",
        )
        activity.showLoading()
        // lifecycleScope ties the coroutine to the activity, so a pending bind wait is cancelled
        // with it.
        activity.lifecycleScope.launch {
            // Only users without a bound phone whose mobile login state checks true for the target
            // id are sent to the binding page; everyone else goes straight to the switch.
            if (!AppStorage.store.decodeBool("user_bind_user_phone_success", false)) {
                if (MobileLoginStateChecker.checkMobileLoginState(applicationId)) {
                    TheRouter
                        .build("http://zenvetia.com/jixiang/login_bind_we_chat")
                        .withString("pageTitle", "绑定后登录")
                        .withString("eventSourceValue", "course_space_switch")
                        .navigation()
                    // Waits for the binding outcome. On failure the loading dialog is dismissed
                    // here, because no switch request will follow to finish it.
                    if (!awaitBindUserSuccess()) {
                        activity.loadingDialog?.dismiss()
                        commandLog("changeMivoDor skip, reason=bind_fail")
                        onSkip.invoke()
                        return@launch
                    }
                }
            }
            changeMivoDorInternal(activity, applicationId, onSkip)
        }
    }

    /**
     * Sends the switch request asynchronously; this method returns before any result is known.
     */
    private fun changeMivoDorInternal(
        activity: BaseActivity,
        applicationId: String,
        onSkip: () -> Unit,
    ) {
        activity.showLoading()
        // MivoDorLoginCallback handles the result and any onSkip. The connect timeout here is
        // 30.
        ServiceFactory
            .create(CourseSpaceApi::class.java, "https://api-app.example/", connectTimeout = 30L)
            .changeMivoDor(ChangeMivoDorRequestBody(applicationId = applicationId))
            .enqueue(MivoDorLoginCallback(activity = activity, onComplete = onSkip))
    }

    private fun buildCommandInfoRequestBody(
        uri: Uri,
    ): CommandInfoRequestBody? {
        // Each ?: return null makes its value required: a missing or non-numeric linkRecordId,
        // tenantId, courseType or stored student id rejects the whole request.
        val linkRecordId = uri.getQueryParameter("linkRecordId")?.toLongOrNull() ?: return null
        val tenantId = uri.getQueryParameter("tenantId")?.toIntOrNull() ?: return null
        val courseType = uri.getQueryParameter("courseType")?.toLongOrNull() ?: return null
        val userId = AppStorage.store.decodeString("user_stu_id", null)?.toLongOrNull() ?: return null
        // Logs the currently stored tenant, not the one from the link.
        commandLog(" tenantId=${AppStorage.getTenantId()}")
        return CommandInfoRequestBody().apply {
            this.linkRecordId = linkRecordId
            this.tenantId = tenantId
            this.courseType = courseType
            // Optional ids: empty values are dropped and malformed numbers become null rather than
            // rejecting the request.
            seriesId = uri.getQueryParameter("seriesId")?.takeIf { !TextUtils.isEmpty(it) }?.toLongOrNull()
            lessonId = uri.getQueryParameter("lessonId")?.takeIf { !TextUtils.isEmpty(it) }?.toLongOrNull()
            classId = uri.getQueryParameter("classId")?.takeIf { !TextUtils.isEmpty(it) }?.toLongOrNull()
            // If the phone is bound or the link's tenant equals the stored one (both 7, say),
            // userId is sent. Otherwise (link 9, stored 7, unbound) the cached unionId is sent
            // instead, and without it the builder returns null. Because apply is inline, these
            // return null statements leave the whole function.
            if (AppStorage.store.decodeBool("user_bind_user_phone_success", false) ||
                AppStorage.getTenantId() == tenantId
            ) {
                this.userId = userId
                return@apply
            }
            val userInfo = AppStorage.store
                .decodeParcelable("user_info", UserInfoResponseBody::class.java)
                ?: return null
            unionId = userInfo.unionId ?: return null
        }
    }

    /**
     * Follows the same identity rules as the older builder, but only tenantId, the stored student
     * id and a non-blank c are required.
     */
    private fun buildNewCourseCommandInfoRequestBody(uri: Uri): NewCourseCommandInfoRequestBody? {
        val tenantId = uri.getQueryParameter("tenantId")?.toIntOrNull() ?: return null
        val userId = AppStorage.store.decodeString("user_stu_id", null)?.toLongOrNull() ?: return null
        val commandCode = uri.getQueryParameter("c")?.takeIf { it.isNotBlank() } ?: return null
        commandLog(" tenantId=${AppStorage.getTenantId()}")
        return NewCourseCommandInfoRequestBody().apply {
            this.c = commandCode
            this.tenantId = tenantId
            if (AppStorage.store.decodeBool("user_bind_user_phone_success", false) ||
                AppStorage.getTenantId() == tenantId
            ) {
                this.userId = userId
                return@apply
            }
            val userInfo = AppStorage.store
                .decodeParcelable("user_info", UserInfoResponseBody::class.java)
                ?: return null
            unionId = userInfo.unionId ?: return null
        }
    }

    // 入口命令日志标签
    private const val ENTRY_COMMAND_TAG = "EntryCommand"

    // 日志过长时按 3072 字符分段输出
    private fun commandLog(msg: String) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(ENTRY_COMMAND_TAG)) {
            return
        }
        // A 7000-character message is written as 3072, then 3072, then the final 856 characters.
        // An empty message writes nothing.
        var remaining = msg
        while (remaining.length > 3072) {
            val chunk = remaining.substring(0, 3072)
            remaining = remaining.substring(3072)
            Log.d(ENTRY_COMMAND_TAG, chunk)
        }
        Log.d(ENTRY_COMMAND_TAG, remaining)
    }
}
