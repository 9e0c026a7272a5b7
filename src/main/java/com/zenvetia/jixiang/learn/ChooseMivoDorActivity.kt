/*
 * Lets the user pick one entry from a refreshable list and switch to it. onCreate wires the views,
 * installs MivoDorAdapter and starts an automatic refresh handled by MivoDorCallback. Selection
 * state lives in the adapter's items and is read back by findSelectedIndex. Confirming may first
 * route the user to a binding page and wait for its result, then sends changeMivoDor and hands the
 * response to SwitchMivoDorCallback.
 */
package com.zenvetia.jixiang.learn

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.api.AppApiService
import app.callbacks.MivoDorCallback
import com.qingzhou.platform.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.base.MobileLoginStateChecker
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import com.zenvetia.jixiang.utils.awaitBindUserSuccess
import com.therouter.TheRouter
import course.AppStorage
import app.course.ui.SwitchClickListener
import app.mivoDor.MivoDorAdapter
import app.mivoDor.MivoDorClickListener
import app.mivoDor.SwitchMivoDorCallback
import api.CourseSpaceApi
import kotlinx.coroutines.launch
import network.ServiceFactory
import toast.ToastUtil

class ChooseMivoDorActivity : BaseTitleActivity() {

    var refreshLayout: SmartRefreshLayout? = null
    private var courseListView: RecyclerView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    /**
     * Assigned in onCreate, so reading it earlier, for example through findSelectedIndex, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mivoDorAdapter: MivoDorAdapter

    @JvmField
    val mivoDorService = ServiceFactory.create(CourseSpaceApi::class.java, "https://api-app.learning.example/", 30L)
    val userService = ServiceFactory.create(AppApiService::class.java, "https://api-app.learning.example/", 30L)

    /**
     * Must be set before onCreate runs to hide cancel and the back icon, while onBackPressed reads
     * it on every press.
     */
    @JvmField
    var mustSelectCourse: Boolean = false

    override fun getContentLayoutId(): Int = R.layout.activity_choose_course_space

    override fun shouldConsume(): Boolean = false

    override fun shouldCapture(): Boolean = false

    override fun getPageTitle(): String = "选择课程空间"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        refreshLayout = findViewById(R.id.swipe_layout)
        courseListView = findViewById(R.id.rl_course_space_list)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_sure)

        // Hiding cancel and the back icon, together with the onBackPressed check, removes this
        // page's own ways to leave without confirming.
        if (mustSelectCourse) {
            cancelView?.visibility = View.GONE
            backIcon.visibility = View.GONE
        } else {
            cancelView?.visibility = View.VISIBLE
        }

        cancelView?.setOnClickListener(SwitchClickListener(this, 1))
        confirmView?.setOnClickListener {
            confirmMivoDor()
        }

        mivoDorAdapter = MivoDorAdapter()
        courseListView?.adapter = mivoDorAdapter
        courseListView?.layoutManager = LinearLayoutManager(this)
        mivoDorAdapter.setOnItemClickListener(MivoDorClickListener(this))

        refreshLayout?.setOnRefreshListener(MivoDorCallback(0, this))
        // autoRefresh fires the listener set just above, so the list loads on open without a pull
        // gesture.
        refreshLayout?.autoRefresh()
    }

    override fun onBackPressed() {
        if (mustSelectCourse) {
            ToastUtil.show("请选择课程空间")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns the index of the first item whose isSelected is true, or -1 when nothing is selected
     * or the list is empty; if several are selected, the earliest wins.
     */
    fun findSelectedIndex(): Int {
        mivoDorAdapter.data.forEachIndexed { index, item  ->
            if (item.isSelected) {
                return index
            }
        }
        return -1
    }

    private fun confirmMivoDor() {
        val selectIndex = findSelectedIndex()
        if (selectIndex != -1) {
            val mivoDorInfo = mivoDorAdapter.data[selectIndex]
            // Runs in lifecycleScope, so the wait for binding is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                // Users without a bound phone may have to bind WeChat before switching
                if (!AppStorage.store.decodeBool("user_bind_user_phone_success", false)) {
                    // The binding detour happens only when the stored flag is false and
                    // checkMobileLoginState returns true for this applicationId; otherwise the
                    // switch request goes out directly.
                    if (MobileLoginStateChecker.checkMobileLoginState(mivoDorInfo.applicationId!!)) {
                        TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                            .withString("pageTitle", "绑定后登录")
                            .withString("eventSourceValue", "course_space_switch")
                            .navigation()
                        // Suspends until the binding page reports an outcome; a false result stops
                        // the switch before any request is sent.
                        val isSuc = awaitBindUserSuccess()
                        if (!isSuc) {
                            loadingDialog?.dismiss()
                            ToastUtil.show("绑定失败，无法切换课程空间")
                            return@launch
                        }
                    }
                }
                val uid = initialValue
                showLoading()
                // applicationId!! throws if the chosen item has no id; the chosen item is also
                // passed to SwitchMivoDorCallback with the response.
                mivoDorService.changeMivoDor(ChangeMivoDorRequestBody(mivoDorInfo.applicationId!!))
                    .enqueue(SwitchMivoDorCallback(this@ChooseMivoDorActivity, mivoDorInfo))
            }
        } else {
            ToastUtil.show("请选择课程空间")
        }
    }

    companion object {
        @JvmField
        val initialValue: Int = 0
    }
}
