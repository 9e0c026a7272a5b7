/*
 * Hosts a two-tab pager of course lists with pull-to-refresh, a join-class flow and a label read
 * from local storage. onCreateView inflates the binding, and onViewCreated then wires the pager,
 * the tabs, the listeners and a course-list query that picks the first tab to show.
 * showJoinClassDialog sends the entered code to bindClass. On success it refreshes the public
 * list, fetches a course body for the class and stored tenant, and opens the study screen. Each
 * request returns an observable result bound to viewLifecycleOwner, so these flows only run while
 * the view exists.
 */
package com.zenvetia.jixiang.learn

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenvetia.jixiang.learn.api.BindClassRequestBody
import com.zenvetia.jixiang.learn.api.CourseClassAndTenantRequestBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.learn.api.CourseListRequestBody
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody
import com.therouter.TheRouter
import course.AppStorage
import app.binding.FragmentLearnBinding
import app.callbacks.CallbackDispatcher
import app.mivoDor.CoursePagerAdapter
import app.mivoDor.CourseRefreshListener
import app.mivoDor.NavigationClickListener
import app.mivoDor.ProfileClickListener
import app.mivoDor.TabReselectListener
import app.mivoDor.ViewTouchListener
import app.course.ui.BindClassDialog
import app.entry.EntryFragment
import unnamed.DialogCallbackClickListener
import api.CommandApi
import network.ServiceFactory
import toast.ToastUtil
import loading.LoadingDialog
import kotlinx.coroutines.launch

class LearnFragment : EntryFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLearnBinding
    /**
     * Public so other code can reach it; onViewCreated hands it to every registered observer and
     * sets its refresh listener.
     */
    lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Stays null until onViewCreated, and also when there is no context, so every show and dismiss
     * call is skipped while it is null.
     */
    private  var loadingDialog: LoadingDialog?= null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding root returned here becomes the fragment's view, which is why binding must be
        // set before onViewCreated uses it.
        binding = FragmentLearnBinding.inflate(layoutInflater)
        refreshLayout = binding.swipeRefreshLayout
        return binding.getRoot()
    }
    /**
     * 是否加入班级
     * */
    fun showJoinClassDialog(pagerAdapter:PublicCourseFragment) {
        // Does nothing when the fragment has no context, for example when it is detached.
        context?.let { context ->
            val dialog = BindClassDialog(context)
            dialog.listener = object : BindClassDialog.BindListener {
                override fun onConfirm(code: String) {
                    // The loading dialog is closed only after the first bindClass response
                    // arrives, not after the follow-up requests.
                    loadingDialog?.show()
                    val studentBindClassBodyRequest =
                        BindClassRequestBody(
                            code
                        )
                    val result = apiService.bindClass(studentBindClassBodyRequest)
                    result.observe(
                        viewLifecycleOwner, Observer {
                            // A join counts as successful only when the call succeeded, data is
                            // present and bindClass is true; any other mix falls through to the
                            // else branch.
                            if (it.isSuccess && it.data != null && it.data!!.bindClass ) {
                                ToastUtil.show("加入成功")
                                dialog.dismiss()
                                // Refreshes the same PublicCourseFragment instance that the pager
                                // shows, so the newly joined class appears there.
                                pagerAdapter.refreshCourses()
                                // The tenant id is null when nothing is stored under that key, and
                                // it is passed on unchanged.
                                val tenantId = AppStorage.store.decodeString(
                                    "tenant_id_str",
                                    null
                                )
                                val courseClassAndTenantBodyRequest =
                                    CourseClassAndTenantRequestBody(
                                        code,
                                        tenantId
                                    )
                                val data =
                                    apiService.courseClassAndTenant(
                                        courseClassAndTenantBodyRequest
                                    )
                                // A nested observer on a second request; a failure here is silent,
                                // because only success navigates.
                                data.observe(
                                    viewLifecycleOwner, Observer {
                                        if (it.isSuccess && it.data != null) {
                                            // The response data must be Parcelable, since the cast
                                            // throws ClassCastException otherwise.
                                            TheRouter.build("http://zenvetia.com/StudyActivity")
                                                .withParcelable(
                                                    "courseBody",
                                                    it.data as Parcelable
                                                ).navigation()
                                        }
                                    }
                                )
                            } else {
                                // Three failure cases: data with bindClass false and a class code,
                                // data without one, or no data at all, which gives the plain
                                // failure toast.
                                if (it.data != null) {
                                    // A non-empty classCode with bindClass false is handled like a
                                    // join: for example, bindClass=false and classCode="A1"
                                    // refreshes the list and opens course A1. The bind dialog
                                    // stays open in this case.
                                    if (!it.data!!.bindClass && !TextUtils.isEmpty(it.data!!.classCode)) {
                                        pagerAdapter.refreshCourses()
                                        val classCode: String = it.data!!.classCode!!
                                        val tenantId = AppStorage.store.decodeString(
                                            "tenant_id_str",
                                            null
                                        )
                                        val mivoDorAndClassRequestBody =
                                            CourseClassAndTenantRequestBody(
                                                classCode,
                                                tenantId
                                            )
                                        val data = apiService.courseClassAndTenant(
                                                mivoDorAndClassRequestBody
                                        )
                                        data.observe(viewLifecycleOwner, Observer {response->
                                            if (response.isSuccess && response.data!=null) {
                                                TheRouter.build("http://zenvetia.com/StudyActivity")
                                                    .withParcelable(
                                                        "courseBody",
                                                        response.data as Parcelable
                                                    ).navigation()
                                            }
                                        })
                                    } else {
                                        //不可加入
                                        if (!TextUtils.isEmpty(it.data!!.errorMsg)) {
                                            ToastUtil.show("加入失败," + it.data!!.errorMsg)
                                        } else {
                                            ToastUtil.show("加入失败")
                                        }
                                    }
                                }else{
                                    ToastUtil.show("加入失败")
                                }
                            }
                            // Runs after every outcome of the first response, whether it succeeded
                            // or failed.
                            loadingDialog?.dismiss()
                        }
                    )
                }

                override fun onCancel() {
                }
            }
            dialog.show()
        }
    }

    /**
     * Built once per fragment instance with a fixed base URL, and shared by the join flow and the
     * course-list query.
     */
    private val apiService: CommandApi = ServiceFactory.create(
        CommandApi::class.java,
        "https://api-app.example/"
    )

    @JvmField
    val tabTitles = arrayListOf("公开课", "正式课")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, so join requests made before this point show no loading dialog.
        loadingDialog = context?.let { LoadingDialog(it) }
        val navController = NavHostFragment.findNavController(this)
        val viewPager = binding.tabViewPage
        // These two instances are shared by the adapter, the refresh listener and both join
        // buttons, so every refresh call reaches the pages the pager shows.
        val publicCourseFragment =
            PublicCourseFragment()
        val officialCommandFragment =
            PurchaseCourseFragment()
        val pagerAdapter =
            CoursePagerAdapter(
                this,
                publicCourseFragment,
                officialCommandFragment
            )
        // Each registered observer gets the nav controller and refresh layout before the adapter
        // is attached.
        ObserverRegistry.observers.forEach {
            it.onLoadMore(navController)
            it.onRefresh(refreshLayout)
        }
        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(
            CourseRefreshListener(
                viewPager,
                publicCourseFragment,
                officialCommandFragment
            )
        )
        // The adapter must be set before TabLayoutMediator.attach below, which throws
        // IllegalStateException when the pager has no adapter.
        viewPager.adapter = pagerAdapter
        viewPager.setOnTouchListener(ViewTouchListener(0, this))


        // 监听 ViewPager2 的 page 变化
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The join button shows only on page 0, and leaving it hides the button with GONE.
                if (position == 0) {
                    binding.tvJoinClass.visibility = View.VISIBLE
                } else {
                    binding.tvJoinClass.visibility = View.GONE
                }
            }
        })

        // 监听 eventbus
        LiveEventBus.get("event_join_class", Boolean::class.java).observe(viewLifecycleOwner) {
            // Opens the dialog on every event, whatever its Boolean value. The observer is tied to
            // the view lifecycle, so no event is handled after the view is destroyed.
            showJoinClassDialog(publicCourseFragment)
        }

        //将Tablayout和ViewPager2绑定
        val tabLayout = binding.tabLayout
        // The mediator builds the tabs from the adapter's page count, with labels supplied through
        // CallbackDispatcher.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            CallbackDispatcher(
                this
            )
        ).attach()
        // The top and bottom join buttons get the same kind of listener, both targeting
        // publicCourseFragment.
        binding.tvJoinClass.setOnClickListener(
            DialogCallbackClickListener(
                1,
                this,
                publicCourseFragment
            )
        )

        binding.tvJoinClassBottom .setOnClickListener(
            DialogCallbackClickListener(
                1,
                this,
                publicCourseFragment
            )
        )
        //若有正式课则默认切换到正式课界面
        lifecycleScope.launch {
            // Shown before the query and dismissed in the observer whatever the result.
            loadingDialog?.show()
            //查询课程列表
            val requestBody =
                CourseListRequestBody(
                    2
                )
            val result = apiService.courseList(requestBody)
            result.observe(
                viewLifecycleOwner,
                Observer {
                    if (it.isSuccess) {
                        if (it.data!=null && !it.data!!.isEmpty()) {
                            // Switches to page 1 when any course has classStatus 1 or 2. For
                            // statuses [0, 3, 2], the 2 matches and page 1 opens; for [null, 0]
                            // nothing matches and page 0 opens.
                            if((it.data as MutableList<CourseItem>).stream()
                                .filter { item: CourseItem ->
                                    val status: Int? = item.classStatus
                                    // For an Int?, a null status is never in the range, so it does
                                    // not match.
                                    status in 1..2
                                }
                                .findAny()
                                .isPresent
                            ) {
                                // Passing false jumps straight to the page with no scroll
                                // animation.
                                viewPager.setCurrentItem(1, false)
                            } else {
                                viewPager.setCurrentItem(0, false)
                            }
                        } else {
                            // An empty or null list and a failed call all fall back to page 0.
                            viewPager.setCurrentItem(0, false)
                        }
                    } else {
                        viewPager.setCurrentItem(0, false)
                    }
                    loadingDialog?.dismiss()
                }
            )
        }
        // Registered with the nav controller, which outlives this view, so it is removed again
        // when the view lifecycle is destroyed.
        val tabReselectListener = TabReselectListener(
            pagerAdapter,
            tabLayout
        )
        navController.addOnDestinationChangedListener(tabReselectListener)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Without this removal, the controller would keep calling a listener that holds
                // this view's adapter and tab layout.
                navController.removeOnDestinationChangedListener(tabReselectListener)
            }
        })
        // Reads a stored Parcelable. When nothing is stored, the label keeps the text from the
        // layout.
        val mivoDorInfo =
            AppStorage.store.decodeParcelable(
                "course_space_info",
                MivoDorResponseBody::class.java
            )
        if (mivoDorInfo != null) {
            binding.llClickMivoDor.tvCurrentMivoDor.text =
                mivoDorInfo.applicationName
        }
        binding.llClickMivoDor.tvChangeMivoDor .setOnClickListener(
            NavigationClickListener(
                0
            )
        )
        binding.tvChangeBottomMivoDor.setOnClickListener(
            ProfileClickListener(
                0
            )
        )
    }
}
