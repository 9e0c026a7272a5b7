/*
 * Routes one view click to a screen-specific handler chosen by the constant action, with the
 * target held as Any and cast per branch. Action 1 builds a router body from the passcode dialog's
 * state for its listener. Action 4 validates login inputs and protocol consent, then enqueues a
 * login call. Action 6 opens a web page through the router with extras. Action 7 opens the dialer
 * for a cached phone number.
 */
package app.entry

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.course.ui.CoursePasscodeDialog
import app.course.ui.NewUserCampaignDialog
import app.net.api.AppApiService
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.learn.api.CommandInfoRouterBody
import com.zenvetia.jixiang.login.LoginManagerCallback
import com.zenvetia.jixiang.login.LoginMobileNumberActivity
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.mine.AboutUsActivity
import com.zenvetia.jixiang.mine.MineFragment
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity
import com.therouter.router.Navigator
import course.AppStorage
import login.api.LoginApi
import network.ServiceFactory
import toast.ToastUtil

// Shared click listener; [action] selects which screen's handler runs for [target].
class SwitchClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * Each action expects a specific target type; a mismatched pair throws ClassCastException on
     * click. Any action outside 0 to 10 takes the AddMoreDetailActivity branch. (Action 3 served a
     * half-screen login dialog that doesn't exist: see the README.)
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as BaseTitleActivity).closeActivity()
            1 -> {
                val dialog = target as CoursePasscodeDialog
                // courseItem may be null, so the bind-mobile flag is passed as nullable; with no
                // listener nothing is sent, but the dialog is still dismissed.
                dialog.listener?.onRouterRequested(
                    CommandInfoRouterBody(
                        dialog.responseBody.applicationId,
                        dialog.responseBody.applicationName,
                        dialog.mLessonId,
                        dialog.courseItem,
                        dialog.tvCourse.text.toString(),
                        dialog.courseItem?.isNeedUserBindMobile
                    )
                )
                dialog.dismiss()
            }

            2 -> {
                val dialog = target as NewUserCampaignDialog
                dialog.listener?.onCancel()
                dialog.dismiss()
            }

            4 -> {
                val activity = target as LoginMobileNumberActivity
                // descInput holds the SMS code and titleInput the phone number, as the body fields
                // set below show.
                if (TextUtils.isEmpty(activity.binding.descInput.text) || TextUtils.isEmpty(activity.binding.titleInput.text)) {
                    ToastUtil.show("请输入手机号或验证码")
                    return
                }
                // A true result from showProtocolDialog stops the login here, before any request
                // is built.
                if (activity.showProtocolDialog(activity.binding.checkBox, false)) {
                    return
                }
                // The tenant id is read from storage with a null default, so the body gets null
                // when none is stored.
                val body = LoginRequestBody(1, AppStorage.store.decodeString("tenant_id_str", null))
                body.mobile = activity.binding.titleInput.text.toString()
                body.smsCode = activity.binding.descInput.text.toString()
                body.nationCode = activity.phoneCountryCode
                // Both services are created on every click; the app service goes to the callback
                // together with the request body and the activity.
                val loginApi = ServiceFactory.create(LoginApi::class.java, "https://api.app.example/", 30L, 16) as LoginApi
                val appApi = ServiceFactory.create(AppApiService::class.java, "https://api.app.example/", 30L, 16) as AppApiService
                loginApi.login(body).enqueue(LoginManagerCallback(null, appApi, body, activity))
            }

            5 -> {
                val activity = target as BaseActivity
                GenAuthnHelper.getInstance(activity).quitAuthActivity()
            }

            6 -> {
                val activity = target as AboutUsActivity
                val navigator = Navigator("http://zenvetia.com/jixiang/webview")
                // The extras are filled on the navigator before navigation is called with the
                // activity as context.
                val extras = navigator.extras
                extras.putString("loadUrl", "https://static.app.example/user_center/common_protocal/service.html")
                extras.putBoolean("requestAgreement", true)
                extras.putString("loadTitle", "用户协议")
                navigator.navigation(activity)
            }

            7 -> {
                val fragment = target as MineFragment
                // With no cached phone number the click does nothing.
                val phone = fragment.cachedPhone ?: return
                try {
                    // Uri.encode escapes characters such as '+' or '#' so the tel: URI stays
                    // valid; if no app handles the dial intent, the exception is caught and a
                    // toast is shown.
                    fragment.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:" + Uri.encode(phone))))
                } catch (e: Exception) {
                    ToastUtil.show("未找到拨号应用")
                }
            }

            3 -> {}
            8 -> FriendProfileLayout.d(target as FriendProfileLayout, view)
            // Unlike its neighbours, this branch casts the target to TUIExtensionInfo rather than
            // to the layout class.
            9 -> GroupInfoLayout.h(target as TUIExtensionInfo, view)
            10 -> GroupInfoLayout.A(target as GroupInfoLayout, view)
            else -> AddMoreDetailActivity.N(target as AddMoreDetailActivity, view)
        }
    }
}
