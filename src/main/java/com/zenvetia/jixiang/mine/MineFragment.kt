/*
 * Builds and fills the personal page. It inflates the layout by hand into a MineFragmentBinding,
 * shows the stored profile, phone, ID, learning space, update flag and cache size, and wires each
 * row to a click listener. Profile data comes from AppStorage. Later changes arrive through
 * LiveEventBus events, which write the profile back to storage and refresh the views. Two
 * asynchronous requests decide the new-user campaign row and pass common config to
 * MineConfigCallback. binding is set in onCreateView, and every other method, including the
 * companion's getUserInfo, relies on it already being set.
 */
package com.zenvetia.jixiang.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import app.net.api.AppApiService

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.zenvetia.jixiang.user.response.NewUserCampaignResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.zenvetia.jixiang.utils.awaitBindUserSuccess
import com.therouter.TheRouter

import course.AppStorage
import course.CipherHelper

import app.mivoDor.NavigationClickListener

import app.binding.MineFragmentBinding

import app.entry.EntryFragment
import app.entry.SwitchClickListener

import image.GlideOptions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.mine.MivoDorClickListener
import app.mine.MineActionClickListener
import app.mine.MineConfigCallback
import app.mine.MineShortcutClickListener
import app.mine.NewbieBenefitClickListener
import app.mine.SettingsMenuClickListener

import network.ServiceFactory

import app.course.ui.ActionClickListener

class MineFragment : EntryFragment() {
    /**
     * Public because LogoutDialogListener calls logout on it.
     */
    val userApi: AppApiService =
        ServiceFactory.createService(AppApiService::class.java, "https://api-app.example/", 0L, 28)

    /**
     * Overwritten only when the campaign request returns a non-empty URL; otherwise it keeps its
     * current value.
     */
    var activityUrl: String? = ""

    /**
     * Stays null when no profile is stored, and then the name and avatar events are ignored. Those
     * event handlers edit this same object and store it again.
     */
    var userInfo: UserInfoResponseBody? = null

    var cachedPhone: String? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MineFragmentBinding

    companion object {
        const val ZERO_VALUE = 0

        @JvmStatic
        fun getUserInfo(fragment: MineFragment) {
            fragment.updateBindVisibility(AppStorage.store.decodeBool("user_bind_user_phone_success", false))
            val userInfo = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)
            val cipherPhone = userInfo?.mobileEncry ?: ""
            // When no encrypted phone is stored, the phone text already on screen is left as it
            // is.
            if (!TextUtils.isEmpty(cipherPhone)) {
                val phone = CipherHelper.decrypt(cipherPhone, CipherHelper.KEY)
                // A number of 7 or more characters is trimmed before display; a shorter one
                // is shown as decrypted.
                fragment.binding.tvPhoneNumber.text =
                    "手机号: ${if (phone.length >= 7) phone.trim() else phone}"
            }

            // 更新UserId显示
            AppStorage.store.decodeString("user_stu_id", null)?.let { stuId ->
                fragment.binding.tvUserId.text = "ID: $stuId"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCacheSize() {
        // Without a context (fragment detached) there are no cache folders to read, so the
        // displayed size is left unchanged.
        val context = context ?: return

        // walk() includes each folder and every file below it. The internal and external totals
        // are added, and a missing external folder counts as 0.
        val cacheSize = (context.cacheDir?.let { it.walk().sumOf { f -> f.length() } } ?: 0L) +
                (context.externalCacheDir?.let { it.walk().sumOf { f -> f.length() } } ?: 0L)

        // Below 1048576 bytes the size is shown in KB, otherwise in MB, each with two decimals.
        // For example, 524288 bytes gives 512.00 KB and 3145728 bytes gives 3.00 MB.
        val sizeText = with(cacheSize.toDouble()) {
            when {
                this / 1048576.0 < 1 -> "%.2f KB".format(this / 1024.0)
                else -> "%.2f MB".format(this / 1048576.0)
            }
        }
        binding.tvCacheSize.text = sizeText
    }

    @SuppressLint("SetTextI18n")
    fun updateBindVisibility(isBindSuccess: Boolean) {
        val bindViewVisibility = if (isBindSuccess) View.GONE else View.VISIBLE
        // 绑定成功后隐藏绑定入口
        binding.tvTlBind.visibility = bindViewVisibility

        // The change-mobile entry needs both a successful bind and a non-blank unionId in the
        // stored profile. Bound with a unionId shows it; bound without one, or not bound, hides
        // it.
        val cipherUnionId = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)?.unionId
        val hasUnionId = !cipherUnionId.isNullOrBlank()
        val unionIdVisibility = if (hasUnionId && isBindSuccess) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 绑定成功且unionId不为空时才显示更换手机号入口
        binding.tvChangeMobile.visibility = unionIdVisibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so the root's layout attributes are not
        // resolved against container.
        val rootView = layoutInflater.inflate(R.layout.fragment_mine, null, false)

        // 查找必需的子View，缺失时抛出异常
        fun <T : View> findRequiredView(id: Int): T {
            // The cast to T is unchecked, so a view of the wrong type fails with
            // ClassCastException at the assigning line, not inside this function.
            @Suppress("UNCHECKED_CAST")
            return rootView.findViewById<View>(id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
        }

        val ivAvatar: ImageView = findRequiredView(R.id.iv_avatar)
        val llAboutUs: LinearLayout = findRequiredView(R.id.ll_about_us)
        val llClearCache: LinearLayout = findRequiredView(R.id.ll_clear_cache)
        val llClickMivoDor: LinearLayout = findRequiredView(R.id.ll_click_course_space)
        val llCustomerService: LinearLayout = findRequiredView(R.id.ll_customer_service)
        val llNewUserCampaign: LinearLayout = findRequiredView(R.id.ll_new_user_campaign)
        val llOrder: LinearLayout = findRequiredView(R.id.ll_order)
        val llPrepayment: LinearLayout = findRequiredView(R.id.ll_prepayment)
        val llUserFeedback: LinearLayout = findRequiredView(R.id.ll_user_feedback)
        val llUserSetting: LinearLayout = findRequiredView(R.id.ll_user_setting)
        val llUserTools: LinearLayout = findRequiredView(R.id.ll_user_tools)
        val tvCacheSize: TextView = findRequiredView(R.id.tv_cache_size)
        // Looked up only to fail early if it is missing; the binding keeps no reference to it.
        findRequiredView<TextView>(R.id.tv_change_course_space)
        val tvChangeMobile: ImageView = findRequiredView(R.id.tv_change_mobile)
        val tvCurrentMivoDor: TextView = findRequiredView(R.id.tv_current_course_space)
        val tvLogout: TextView = findRequiredView(R.id.tv_logout)
        val tvNewVersionNotification: TextView = findRequiredView(R.id.tv_new_version_notification)
        val tvPhoneNumber: TextView = findRequiredView(R.id.tv_phone_number)
        val tvTlBind: TextView = findRequiredView(R.id.tv_tl_bind)
        val tvUserId: TextView = findRequiredView(R.id.tv_user_id)
        val tvUserNickName: TextView = findRequiredView(R.id.tv_user_nick_name)
        val viewCustomerServiceLine: View = findRequiredView(R.id.view_customer_service_line)
        val viewNewUserCampaignLine: View = findRequiredView(R.id.view_new_user_campaign_line)
        val viewOval: View = findRequiredView(R.id.view_oval)
        val viewUserToolsLine: View = findRequiredView(R.id.view_user_tools_line)

        // Arguments are positional and must follow the binding constructor's order. The root must
        // be a LinearLayout or the cast throws.
        binding = MineFragmentBinding(
            rootView as LinearLayout,
            ivAvatar, llAboutUs, llClearCache, llClickMivoDor,
            llCustomerService, llNewUserCampaign, llOrder, llPrepayment,
            llUserFeedback, llUserSetting, llUserTools, tvCacheSize, tvChangeMobile,
            tvCurrentMivoDor, tvLogout, tvNewVersionNotification, tvPhoneNumber, tvTlBind,
            tvUserId, tvUserNickName, viewCustomerServiceLine, viewNewUserCampaignLine, viewOval,
            viewUserToolsLine
        )
        return binding.root
    }

    override fun onResume() {
        // Recomputed on each resume so a size change made while the page was hidden shows on
        // return.
        super.onResume()
        // 更新缓存大小
        updateCacheSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取用户信息
        userInfo = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java, null)
        if (userInfo != null) {
            // Without a context the avatar is simply not loaded.
            context?.let {
                Glide.with(it)
                    .load(userInfo!!.avatarUrl)
                    .apply(GlideOptions.avatarOptions())
                    .placeholder(R.mipmap.image_userinfo)
                    .into(binding.ivAvatar)
            }
            binding.tvUserNickName.text = userInfo!!.nickName

            // 设置手机号
            if (!TextUtils.isEmpty(userInfo!!.mobileEncry)) {
                val phone = CipherHelper.decrypt(userInfo!!.mobileEncry!!, CipherHelper.KEY)
                binding.tvPhoneNumber.text =
                    "手机号: ${if (phone.length >= 7) phone.trim() else phone}"
            }
            // 判断是否需要显示工具入口
            if (TextUtils.isEmpty(userInfo!!.diskToolUrl)) {
                binding.llUserTools.visibility = View.GONE
                binding.viewUserToolsLine.visibility = View.GONE
            } else {
                binding.llUserTools.visibility = View.VISIBLE
                binding.viewUserToolsLine.visibility = View.VISIBLE
            }
        }
        // 判断是否需要显示新版本提示
        if (AppStorage.store.decodeBool("optional_update", false)) {
            binding.tvNewVersionNotification.visibility = View.VISIBLE
            binding.viewOval.visibility = View.VISIBLE
        } else {
            binding.tvNewVersionNotification.visibility = View.GONE
            binding.viewOval.visibility = View.GONE
        }

        // 设置UserId
        AppStorage.store.decodeString("user_stu_id", null)?.let { stuId ->
            binding.tvUserId.text = "ID: $stuId"
        }

        // 根据绑定状态更新显示
        updateBindVisibility(AppStorage.store.decodeBool("user_bind_user_phone_success", false))

        // Subscribe to LiveEventBus
        LiveEventBus.get("event_user_name", String::class.java)
            .observe(viewLifecycleOwner, Observer { name: String? ->
                userInfo?.let {
                    // Written back so later reads of the stored profile, such as in getUserInfo,
                    // see the new name.
                    it.nickName = name
                    AppStorage.store.encode("user_info", it)
                    binding.tvUserNickName.text = name
                }
            })

        LiveEventBus.get("event_user_avatar", String::class.java)
            .observe(viewLifecycleOwner, Observer { url: String? ->
                userInfo?.let {
                    // The new URL is stored before loading, so the stored avatar changes even when
                    // there is no context to load the image.
                    it.avatarUrl = url
                    AppStorage.store.encode("user_info", it)
                    context?.let {
                        Glide.with(it)
                            .load(url)
                            .apply(GlideOptions.avatarOptions())
                            .placeholder(R.mipmap.image_userinfo)
                            .into(binding.ivAvatar)
                    }
                }
            })

        LiveEventBus.get("event_bind_user_phone_success", Boolean::class.java)
            .observe(viewLifecycleOwner, Observer {
                // A false event is ignored; only a successful bind reloads the stored info.
                if (!it) return@Observer
                getUserInfo(this)
            })

        // 更多跳转设置
        binding.llOrder.setOnClickListener(MineShortcutClickListener(ZERO_VALUE))
        binding.llPrepayment.setOnClickListener(NavigationClickListener(2))
        binding.llUserFeedback.setOnClickListener(MineFragmentClickListener(this, ZERO_VALUE))
        binding.llUserTools.setOnClickListener(ActionClickListener(6, this))
        binding.llUserSetting.setOnClickListener(MineShortcutClickListener(1))
        binding.llAboutUs.setOnClickListener(SettingsMenuClickListener(1))
        binding.tvLogout.setOnClickListener(MineActionClickListener(1, this))
        // 展示学习空间名称
        AppStorage.store.decodeParcelable("course_space_info", MivoDorResponseBody::class.java)
            ?.let { binding.tvCurrentMivoDor.text = it.applicationName }
        binding.llClickMivoDor.setOnClickListener(MivoDorClickListener())

        // 获取是否显示新人福利
        val activityRequest = ServiceFactory.createService(AppApiService::class.java, "https://api-app.example/", 0L, 20)
            .run { this.getActivityRoute() }
        // The row ends hidden on failure, or on success with no data or an empty URL. It ends
        // shown with its divider when a URL arrives. Any other reply leaves its visibility
        // unchanged.
        activityRequest.enqueue(object : Callback<BaseResponse<NewUserCampaignResponseBody>> {
            override fun onFailure(
                call: Call<BaseResponse<NewUserCampaignResponseBody>>,
                t: Throwable
            ) {
                // 接口失败默认隐形
                if (binding.llNewUserCampaign.visibility == View.VISIBLE) {
                    binding.llNewUserCampaign.visibility = View.GONE
                    binding.viewNewUserCampaignLine.visibility = View.GONE
                }
            }

            override fun onResponse(
                call: Call<BaseResponse<NewUserCampaignResponseBody>>,
                response: Response<BaseResponse<NewUserCampaignResponseBody>>
            ) {
                // A response that is not successful, a null body or isSuccess false leaves the row as it
                // is.
                if (response.isSuccessful) {
                    val responseBody = response.body() ?: return
                    if (responseBody.isSuccess) {
                        val data = responseBody.data
                        // An empty or missing URL hides the row the same way the failure path
                        // does.
                        if (data == null || data.activityUrl.isNullOrEmpty()) {
                            if (binding.llNewUserCampaign.visibility == View.VISIBLE) {
                                binding.llNewUserCampaign.visibility = View.GONE
                                binding.viewNewUserCampaignLine.visibility = View.GONE
                            }
                            return
                        }
                        // Kept on the fragment, which is handed to NewbieBenefitClickListener
                        // below.
                        activityUrl = data.activityUrl
                        binding.llNewUserCampaign.visibility = View.VISIBLE
                        binding.viewNewUserCampaignLine.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Attached before the reply arrives; while the row is hidden it cannot be tapped.
        binding.llNewUserCampaign.setOnClickListener(NewbieBenefitClickListener(this))
        binding.tvTlBind.setOnClickListener(MineFragmentClickListener(this, 1))
        binding.tvChangeMobile.setOnClickListener(SettingsMenuClickListener(0))
        binding.llClearCache.setOnClickListener(MineActionClickListener(0, this))
        binding.llCustomerService.setOnClickListener(SwitchClickListener(7, this))

        // 获取通用配置信息
        (ServiceFactory.createService(AppApiService::class.java, "https://api-app.example/", 0L, 20)
            .run { this.getCommonConfig() }).enqueue(MineConfigCallback(this))

        // 更新缓存大小
        updateCacheSize()
    }

    // 跳转绑定手机号页面，绑定成功后刷新用户信息
    suspend fun awaitBindPhoneAndRefresh() {
        TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
            .withString("pageTitle", "绑定手机号")
            .withString("eventSourceValue", "my_page")
            .navigation()
        // Suspends until the bind result is known. A false result leaves the page unchanged, and a
        // true one reloads phone, ID and bind entries from storage.
        if (awaitBindUserSuccess()) {
            getUserInfo(this)
        }
    }
}
