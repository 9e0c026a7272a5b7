/*
 * Routes one view click to a screen-specific handler chosen by the constant action, casting the
 * stored target to the type that action expects. Most branches dismiss or finish the target, some
 * first notify its listener. Action 4 validates phone and code input and sends a mobile-merge
 * check whose callback class depends on the activity's WeChat login flag. Actions from 12 up pass
 * the target and clicked view to static methods of chat and contact UI classes. No state changes
 * between clicks beyond what each handler does to its target.
 */
package app.entry

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.ConfirmDialog
import app.course.ui.NewUserCampaignDialog
import app.login.account.BindWeChatCheckCallback
import app.login.account.BindWeChatMergeCheckCallback
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.login.CountryCodeDialog
import com.zenvetia.jixiang.login.LoginBindWeChatActivity
import com.zenvetia.jixiang.login.LoginMobileNumberActivity
import com.zenvetia.jixiang.login.request.CheckMobileMergeRequestBody
import com.zenvetia.jixiang.pay.CheckoutCounterActivity
import com.zenvetia.jixiang.pay.PaymentResultActivity
import com.zenvetia.jixiang.update.ApkUpdateActivity
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity
import dialog.SimpleConfirmDialog
import login.api.LoginApi
import network.ServiceFactory
import toast.ToastUtil

// Shared click listener; [action] selects which screen's handler runs for [target].
class ActionClickListener(
    val target: KeyEvent.Callback,
    val action: Int
) : View.OnClickListener {
    /**
     * Each action expects a specific target type, and a mismatch throws ClassCastException. The
     * target is typed KeyEvent.Callback, which activities, dialogs and views all implement.
     * Actions above 14 take the AddMoreDetailActivity branch. (Action 3 served a half-screen login
     * dialog that doesn't exist: see the README.)
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as BaseTitleActivity).finish()
            1 -> {
                val dialog = target as ConfirmDialog
                // The listener is told before dismissal; with a null listener the dialog is still
                // dismissed.
                dialog.listener?.onCancel()
                dialog.dismiss()
            }

            2 -> {
                val dialog = target as NewUserCampaignDialog
                // As in action 1, the listener call comes first and a null listener is skipped.
                dialog.listener?.onImageClick()
                dialog.dismiss()
            }

            4 -> {
                val activity = target as LoginBindWeChatActivity
                // TextUtils.isEmpty treats both null and zero-length text as empty, so either
                // blank field stops here with a toast.
                if (TextUtils.isEmpty(activity.binding.codeInput.text) || TextUtils.isEmpty(activity.binding.phoneInput.text)) {
                    ToastUtil.show("请输入手机号或验证码")
                    return
                }
                val phone = activity.binding.phoneInput.text.toString()
                // Mainland numbers: 11 digits starting with 1; other regions: 8 to 11 digits
                val phenePattern = if (activity.nationCode == "86") phone.startsWith("1") && phone.length == 11 else phone.length in 8..11
                // For example, with nation code "86", "13812345678" passes while "2345678" fails;
                // for other codes "12345678" (8 digits) passes.
                if (!phenePattern) {
                    ToastUtil.show("手机号格式不正确")
                }
                if (!phenePattern) {
                    return
                }
                // Both branches disable the submit button and show loading before enqueuing, so
                // the button can't be tapped again while the request is pending; they differ only
                // in the callback class that handles the reply.
                if (activity.isWechatLogin) {
                    activity.binding.submitButton.isEnabled = false
                    activity.showLoading()
                    // The body is read from the inputs at click time, in the order phone, nation
                    // code, SMS code.
                    val body = CheckMobileMergeRequestBody(activity.binding.phoneInput.text.toString(), activity.nationCode, activity.binding.codeInput.text.toString())
                    (ServiceFactory.create(LoginApi::class.java, "https://api.app.example/", 30L, 16) as LoginApi).checkMobileMerge(body).enqueue(BindWeChatMergeCheckCallback(activity))
                } else {
                    activity.binding.submitButton.isEnabled = false
                    activity.showLoading()
                    val body = CheckMobileMergeRequestBody(activity.binding.phoneInput.text.toString(), activity.nationCode, activity.binding.codeInput.text.toString())
                    (ServiceFactory.create(LoginApi::class.java, "https://api.app.example/", 30L, 16) as LoginApi).checkMobileMerge(body).enqueue(BindWeChatCheckCallback(activity))
                }
            }

            5 -> (target as LoginMobileNumberActivity).binding.titleInput.setText("")
            6 -> (target as CountryCodeDialog).dismiss()
            7 -> {
                val activity = target as CheckoutCounterActivity
                val payType = activity.wechatPayType
                // isSaas is nullable, so a null value takes the deposit-bank path just as false
                // does.
                if (activity.isSaas == true) {
                    activity.payWithSaasBank(payType)
                } else {
                    activity.payWithDepositBank(payType)
                }
            }

            8 -> {
                // The deposit number shown on screen is copied to the system clipboard as plain
                // text labelled "depositNo", then a toast confirms it.
                val activity = target as PaymentResultActivity
                (activity.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("depositNo", activity.depositNoText.text))
                ToastUtil.show("订单号复制成功")
            }

            // Here the target is a RecyclerView rather than a screen, and it is animated back to
            // its first item.
            9 -> (target as RecyclerView).smoothScrollToPosition(0)
            10 -> (target as ApkUpdateActivity).finish()
            11 -> {
                val dialog = target as SimpleConfirmDialog
                // Unlike actions 1 and 2, the dialog is dismissed before the listener is notified.
                dialog.dismiss()
                dialog.listener?.onConfirm()
            }

            3 -> {}
            // The target and the clicked view are handed to a static method on the target's own
            // class.
            12 -> FriendProfileLayout.k(target as FriendProfileLayout, view)
            13 -> GroupInfoLayout.b(target as GroupInfoLayout, view)
            14 -> com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout.e(
                target as com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout,
                view
            )
            else -> AddMoreDetailActivity.M(target as AddMoreDetailActivity, view)
        }
    }
}
