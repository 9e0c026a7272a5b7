/*
 * Builds a course home screen from two separate network calls, each observed on the view
 * lifecycle: a looping image banner, a short teacher strip, tabbed course lists and a grid of
 * preview series. The advertisement response is split by its position field into the banner, the
 * teacher strip and up to two tabs, while the preview-series response fills the grid. Each call
 * keeps its own empty flag, and the shared empty layout appears only after both have reported
 * nothing. Two main-thread handlers drive timed work: one delays a single exposure report for the
 * first banner image, the other advances the banner, and onDestroyView cancels both. Teacher
 * clicks either open the full list or report the click and try to join a class before opening it.
 */
package com.zenvetia.jixiang.course

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.entry.EntryFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.qingzhou.platform.R
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.learn.api.BindClassRequestBody
import com.zenvetia.jixiang.learn.api.CourseClassAndTenantRequestBody
import com.zenvetia.jixiang.user.request.UploadAdvertiseRequestBody
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody
import com.zenvetia.jixiang.user.response.ExcellentCourseResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.therouter.router.Navigator
import api.CourseApi
import app.course.adapter.BannerPageChangeCallback
import app.course.adapter.BannerTouchListener
import app.course.adapter.CourseItemClickListener
import app.course.adapter.CourseRecordAdapter
import app.course.adapter.ExcellentCourseAdapter
import app.course.adapter.ListItemClickListener
import app.course.adapter.ShowCourseRunnable
import api.CommandApi
import network.ServiceFactory
import course.AppStorage
import toast.ToastUtil
import app.net.api.AppApiService

class NewCourseListFragment : EntryFragment() {

    /**
     * Three service clients share one base address, each bound to a different API interface: class
     * binding, app activity and advertisement reporting, and preview series.
     */
    private val courseApi = ServiceFactory.create(CommandApi::class.java, "https://api.edu-platform.example/")
    internal val appActApi = ServiceFactory.create(AppApiService::class.java, "https://api.edu-platform.example/")
    private val excellentCourseApi = ServiceFactory.create(CourseApi::class.java, "https://api.edu-platform.example/")

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseListAdapter: CourseRecordAdapter

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    /**
     * Rebuilt on every advertisement response; its indexes line up with the tab positions, which
     * onTabSelected relies on.
     */
    val tabDataList = mutableListOf<TabData>()

    private var scrollHandler: Handler? = null
    private var scrollRunnable: ShowCourseRunnable? = null
    /**
     * Exposed as a plain JVM field so code outside this class can read and change it directly;
     * emptied in onStop.
     */
    @JvmField
    val exposedItems = mutableSetOf<Any>()

    /**
     * View types for the teacher strip: 1 marks a record tile, 2 marks the trailing tile that
     * opens the full list.
     */
    private val teacherType = 1
    private val viewOtherType = 2
    @JvmField
    val teacherImages = mutableListOf<CourseRecord>()

    private var bannerHandler: Handler? = null
    private var bannerRunnable: Runnable? = null
    private var bannerPageCallback: BannerPageChangeCallback? = null
    /**
     * Set to true right before the auto-scroll runnable advances the banner; while this or
     * isBannerLoaded is true the runnable skips its step.
     */
    @JvmField
    var isTeacherLoaded = false
    @JvmField
    var isBannerLoaded = false
    /**
     * Number of real banner records, not the virtual page count, which becomes Integer.MAX_VALUE
     * once there are two or more.
     */
    @JvmField
    var bannerCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_course, container, false)
    }

    // 释放时移除回调
    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping both handlers first keeps their delayed runnables from touching views or
        // sending reports after the view is gone.
        stopBannerAutoScroll()
        cancelScrollTask()
        // 移除页面切换回调
        bannerPageCallback?.let {
            // The lateinit view field still points at the old pager here, so the callback built
            // with this fragment can be detached before the field is dropped.
            vpBanner.unregisterOnPageChangeCallback(it)
            bannerPageCallback = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Emptied each time the fragment stops, so whatever was recorded there starts afresh when
        // the screen is shown again.
        exposedItems.clear()
    }

    private lateinit var layoutEmpty: View
    private var isTopCoursesEmpty: Boolean = false
    private var isExcellentCoursesEmpty: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All view lookups happen before the network observers are registered, so the callbacks
        // below can use the lateinit fields freely.
        layoutEmpty = view.findViewById(R.id.layout_empty)

        flBannerContainer = view.findViewById(R.id.fl_banner_container)
        llTeacherContainer = view.findViewById(R.id.ll_teacher_container)
        llExcellentCourseContainer = view.findViewById(R.id.ll_excellent_course_container)
        tabLayout = view.findViewById(R.id.tab_layout)
        vpBanner = view.findViewById(R.id.vp_banner)
        llBannerIndicator = view.findViewById(R.id.ll_banner_indicator)
        recyclerViewImagePager = view.findViewById(R.id.recycler_view_image_pager)
        recyclerViewExcellentCourse = view.findViewById(R.id.recycler_view_excellent_course)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.isNestedScrollingEnabled = false
        courseListAdapter = CourseRecordAdapter()
        recyclerView.adapter = courseListAdapter

        // The header button passes a copy of teacherImages as an ArrayList so it can travel as a
        // Serializable extra.
        view.findViewById<TextView>(R.id.tv_teacher_more).setOnClickListener {
            val navigator = Navigator("http://zenvetia.com/jixiang/course_image_page_list")
            navigator.withSerializable("teacherImages", ArrayList(teacherImages))
            navigator.navigation()
        }


        // The stored tenant id is converted to Long for a single request that asks for positions 4
        // to 7 at once.
        val tenantId = AppStorage.getTenantId().toLong()
        appActApi.listAdvertisementsByPositions(
            listOf(4, 5, 6, 7),
            tenantId,
        ).observe(viewLifecycleOwner) { response ->
            if (!response.isSuccess() || response.data == null) {
                // A failed call or a null body marks this section empty; the empty layout still
                // waits for the preview-series flag.
                isTopCoursesEmpty = true
                showEmptyLayout()
                return@observe
            }
            isTopCoursesEmpty = false

            val topCourses = arrayListOf<CourseRecord>() // 头部图片
            val banners = mutableListOf<CourseRecord>() // 名师
            val experienceCourses = mutableListOf<CourseRecord>() // 体验课
            val featuredCourses = mutableListOf<CourseRecord>() // 专题课

            // Records are grouped by position: 4 feeds the banner, 5 the teacher strip, 6 and 7
            // the two tabs; null record lists are skipped and other positions are ignored.
            response.data!!.forEach { p ->
                when (p.position) {
                    4 -> {
                        p.records?.let { topCourses.addAll(it) }
                    }

                    5 -> {
                        p.records?.let { banners.addAll(it) }
                    }

                    6 -> {
                        p.records?.let { experienceCourses.addAll(it) }
                    }

                    7 -> {
                        p.records?.let { featuredCourses.addAll(it) }
                    }
                }
            }
            // Replaced rather than appended, so a repeated response does not duplicate teachers.
            teacherImages.clear()
            teacherImages.addAll(banners)

            // 构建 Tab 数据
            tabDataList.clear()
            if (experienceCourses.isNotEmpty()) {
                tabDataList.add(TabData("体验课", experienceCourses))
            }
            if (featuredCourses.isNotEmpty()) {
                tabDataList.add(TabData("专题课", featuredCourses))
            }

            // The response counts as empty only when all three sections are empty; otherwise each
            // section is shown or hidden on its own.
            if (topCourses.isEmpty() && teacherImages.isEmpty() && tabDataList.isEmpty()) {
                isTopCoursesEmpty = true
                showEmptyLayout()
            } else {
                // 填充 banner
                if (topCourses.isEmpty()) {
                    flBannerContainer.visibility = View.GONE
                } else {
                    flBannerContainer.visibility = View.VISIBLE
                    // A new adapter is built per response; with a single image the pager shows one
                    // page and none of the looping setup below runs.
                    val bannerAdapter = BannerAdapter()
                    bannerAdapter.setNewInstance(topCourses.toMutableList())
                    vpBanner.adapter = bannerAdapter
                    bannerCount = topCourses.size

                    // 🔥 banner 点击监听
                    bannerAdapter.setOnItemClickListener(CourseItemClickListener(bannerAdapter, this))

                    // 首次曝光（延迟 1s）
                    if (topCourses.isNotEmpty()) {
                        // The first image gets a delayed exposure report; a null id skips it.
                        topCourses[0].id?.let {
                            scheduleDelayedExposure(it.toLong())
                        }
                    }

                    // 只有多个数据才显示指示器和启动自动滚动
                    if (topCourses.size > 1) {
                        // 设置指示器
                        setupIndicators(topCourses.size)
                        llBannerIndicator.visibility = View.VISIBLE

                        // 初始化到中间位置以实现无限循环
                        val initialPosition = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % topCourses.size
                        // The middle start is rounded down to a multiple of the image count so it
                        // maps to record 0: with 3 images Int.MAX_VALUE / 2 is 1073741823 with
                        // remainder 0, so it stays; with 4 images the remainder 3 gives
                        // 1073741820, and 1073741820 % 4 = 0.
                        vpBanner.setCurrentItem(initialPosition, false)

                        // 创建并注册页面切换回调
                        bannerPageCallback = BannerPageChangeCallback(this, topCourses)
                        // Kept in a field so onDestroyView can unregister it.
                        vpBanner.registerOnPageChangeCallback(bannerPageCallback!!)

                        // 设置触摸监听
                        vpBanner.setOnTouchListener(BannerTouchListener(this, topCourses))

                        // 启动自动滚动
                        startBannerAutoScroll(topCourses.size)
                    }
                }

                if (teacherImages.isEmpty()) {
                    llTeacherContainer.visibility = View.GONE
                } else {
                    llTeacherContainer.visibility = View.VISIBLE
                    val teacherAdapter = TeacherAdapter(mutableListOf())
                    // At most three teacher tiles are shown, plus a trailing more tile only when
                    // extra records exist: five records give three tiles and one more tile,
                    // exactly three give three tiles and no more tile.
                    val items = teacherImages.take(3).map { course ->
                        TeacherImageItem(teacherType, course)
                    }.toMutableList()

                    if (teacherImages.size > 3) {
                        items.add(TeacherImageItem(viewOtherType, null))
                    }

                    teacherAdapter.setList(items)

                    recyclerViewImagePager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerViewImagePager.adapter = teacherAdapter

                    teacherAdapter.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            val item = adapter.getItem(position) as TeacherImageItem
                            // The more tile carries no record, so it opens the full list without
                            // reporting a click.
                            if (item.itemType == viewOtherType) {
                                val navigator = Navigator("http://zenvetia.com/jixiang/course_image_page_list")
                                navigator.withSerializable("teacherImages", ArrayList(teacherImages))
                                navigator.navigation()
                                return
                            }
                            val c = item.courseRecord
                            // 点击上报
                            val id = c?.id?.toLong() ?: 0L
                            reportBannerExposure(id, "click")

                            // Joining needs a class code; without one the click is only reported.
                            // On a confirmed bind, the class and tenant are fetched with the
                            // stored tenant string and handed to the study screen.
                            c?.linkParam?.classCode?.let { classCode ->
                                val body = BindClassRequestBody(classCode)
                                // 加入班课
                                courseApi.bindClass(body).observe(viewLifecycleOwner) { bindResponse ->
                                    if (bindResponse.isSuccess() && bindResponse.data != null && bindResponse.data!!.bindClass) {
                                        // 获取班级信息
                                        courseApi.courseClassAndTenant(
                                            CourseClassAndTenantRequestBody(
                                                classCode,
                                                AppStorage.store.decodeString("tenant_id_str", null)
                                            )
                                        ).observe(viewLifecycleOwner) { classResponse ->
                                            if (classResponse.isSuccess() && classResponse.data != null) {
                                                // Navigation happens only when the class lookup
                                                // succeeds with data; a failed lookup shows nothing.
                                                val navigator = Navigator("http://zenvetia.com/StudyActivity")
                                                navigator.extras.putParcelable("courseBody", classResponse.data as Parcelable)
                                                navigator.navigation()
                                            }
                                        }
                                    } else if (bindResponse.data != null && !bindResponse.data!!.bindClass) {
                                        // Reached when a body is present but bindClass is false,
                                        // whatever the success flag says; the server message is
                                        // appended when it is non-empty.
                                        if (TextUtils.isEmpty(bindResponse.data!!.errorMsg)) {
                                            ToastUtil.show("加入失败")
                                        } else {
                                            ToastUtil.show("加入失败," + bindResponse.data!!.errorMsg)
                                        }
                                    } else {
                                        // Covers a null body, and a body whose bind flag is set on
                                        // an unsuccessful response.
                                        ToastUtil.show("加入失败")
                                    }
                                }
                            }
                        }
                    })
                }

                // 填充 Tab 与课程列表
                if (tabDataList.isEmpty()) {
                    tabLayout.visibility = View.GONE
                    // With no tabs the list is emptied, so items from an earlier response do not
                    // linger.
                    courseListAdapter.setList(mutableListOf())
                } else {
                    tabLayout.visibility = View.VISIBLE
                    // 默认展示第一个 tab
                    courseListAdapter.setList(tabDataList[0].items.toMutableList())

                    // Only the first added tab is selected, since tabCount is 0 just for it. The
                    // listener is attached after the tabs, so this first selection sends no
                    // report, which is why the list was filled by hand above.
                    tabLayout.removeAllTabs() // 清除之前添加的
                    tabDataList.forEach { tab ->
                        val tabItem = tabLayout.newTab()
                        tabItem.setText(tab.title)
                        tabLayout.addTab(tabItem, tabLayout.tabCount == 0)
                    }
                    // 监听 tab 切换
                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A null tab falls back to position 0; the bounds check keeps the
                            // lookup inside tabDataList.
                            val pos = tab?.position ?: DEFAULT_TYPE
                            if (pos < tabDataList.size) {
                                courseListAdapter.setList(tabDataList[pos].items.toMutableList())
                            }
                            // The report is chosen by title, not position, because a lone featured
                            // tab sits at position 0 when no trial records arrived.
                            if (tabDataList.getOrNull(pos)?.title == "体验课") {
                                appActApi.reportAppAct(UploadReportAppActRequestBody("clickCourseTrialTab", AppStorage.store.decodeString("tenant_id_str", "")!!)).observe(
                                    viewLifecycleOwner
                                ) { }
                            } else if (tabDataList.getOrNull(pos)?.title == "专题课") {
                                appActApi.reportAppAct(UploadReportAppActRequestBody("clickCourseTopicTab", AppStorage.store.decodeString("tenant_id_str", "")!!)).observe(
                                    viewLifecycleOwner
                                ) { }
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })

                    // The list click handler receives this fragment and DEFAULT_TYPE, which is 0.
                    courseListAdapter.setOnItemClickListener(ListItemClickListener(this, DEFAULT_TYPE))
                }
            }
        }
        // This request runs alongside the advertisement request and the two callbacks may arrive
        // in either order, which is why showEmptyLayout checks both flags.
        excellentCourseApi.listPreviewSeries().observe(viewLifecycleOwner) { response ->
            if (!response.isSuccess() || response.data == null) {
                isExcellentCoursesEmpty = true
                showEmptyLayout()
                return@observe
            }
            isExcellentCoursesEmpty = false
            val coursesData: List<ExcellentCourseResponseBody> = response.data!!

            // A successful but empty list also counts as empty and hides the grid.
            if (coursesData.isEmpty()) {
                llExcellentCourseContainer.visibility = View.GONE
                isExcellentCoursesEmpty = true
                showEmptyLayout()
            } else {
                llExcellentCourseContainer.visibility = View.VISIBLE

                val adapter = ExcellentCourseAdapter()
                // 取前十个数据
                val displayList = coursesData.take(10)

                adapter.setList(ArrayList(displayList))

                // With at most ten items and two columns the grid has at most five rows; fifteen
                // returned series still show only ten.
                recyclerViewExcellentCourse.layoutManager = GridLayoutManager(context, 2)
                recyclerViewExcellentCourse.adapter = adapter

                // The fully qualified name picks this package's CourseItemClickListener, not the
                // imported adapter class used for the banner.
                adapter.setOnItemClickListener(com.zenvetia.jixiang.course.CourseItemClickListener(0, this))
            }
        }
    }

    // 取消延迟曝光任务
    fun cancelScrollTask() {
        // Removes the pending exposure task, if any, and drops both references so the next
        // schedule starts from nothing; with nothing pending only the nulling happens.
        scrollRunnable?.let { runnable ->
            scrollHandler?.removeCallbacks(runnable)
        }
        scrollHandler = null
        scrollRunnable = null
    }


    /**
     * One tab's title and the records the list shows when that tab is selected.
     */
    data class TabData(val title: String, val items: List<CourseRecord>)

    // Banner适配器
    inner class BannerAdapter : BaseQuickAdapter<CourseRecord, BaseViewHolder>(R.layout.item_advertise_banner, null) {
        /**
         * Every position reports the view type of index 0, so type lookup never receives a virtual
         * position far beyond data.size.
         */
        override fun getItemViewType(position: Int): Int {
            return getDefItemViewType(0)
        }

        override fun convert(holder: BaseViewHolder, item: CourseRecord) {
            val imageView = holder.getView<ImageView>(R.id.iv_banner)
            val requestOptions = RequestOptions()
                .transform(
                    MultiTransformation(CenterCrop(), RoundedCorners(8)), // 圆角8
                )

            val context = this.context
            Glide.with(context).load(item.image)
                .placeholder(R.drawable.bg_d9d9d9_radius_8)
                .apply(requestOptions)
                .into(imageView)
        }

        override fun getItemCount(): Int {
            // Two or more images give Integer.MAX_VALUE virtual pages for endless swiping; zero or
            // one give the real count, so a single image never loops.
            return if (data.size > 1) Integer.MAX_VALUE else data.size
        }

        override fun getItem(position: Int): CourseRecord {
            // Virtual positions wrap onto the real list: with 3 images, position 1073741825 maps
            // to 1073741825 % 3 = 2.
            return data[position % data.size]
        }
    }

    // 名师适配器
    inner class TeacherAdapter(data: MutableList<TeacherImageItem>) : BaseMultiItemQuickAdapter<TeacherImageItem, BaseViewHolder>(data) {
        /**
         * Each type is tied to its own layout; convert binds only teacher tiles, so the more tile
         * shows its layout as inflated.
         */
        init {
            addItemType(teacherType, R.layout.item_courser_premium_teachers)
            addItemType(viewOtherType, R.layout.item_teacher_more)
        }

        override fun convert(holder: BaseViewHolder, item: TeacherImageItem) {
            if (holder.itemViewType == teacherType) {
                val course = item.courseRecord
                // A teacher tile without a record is left unbound.
                if (course == null) return
                val imageView = holder.getView<ImageView>(R.id.iv_banner)
                val requestOptions = RequestOptions()
                    .transform(
                        MultiTransformation(CenterCrop(), RoundedCorners(8)),
                    )

                val context = this.context
                Glide.with(context).load(course.image)
                    .apply(requestOptions)
                    .placeholder(R.drawable.bg_d9d9d9_radius_8)
                    .into(imageView)
            }
        }
    }

    /**
     * One entry in the teacher strip: itemType picks the layout, and courseRecord is null for the
     * more tile.
     */
    data class TeacherImageItem(
        override val itemType: Int,
        val courseRecord: CourseRecord?
    ) : MultiItemEntity

    private fun showEmptyLayout() {
        // Called from both responses; the layout appears only once both sections have reported
        // empty.
        if (isTopCoursesEmpty && isExcellentCoursesEmpty) {
            layoutEmpty.visibility = View.VISIBLE
        }
    }

    private lateinit var flBannerContainer: ConstraintLayout
    private lateinit var llTeacherContainer: LinearLayout
    private lateinit var llExcellentCourseContainer: LinearLayout
    lateinit var tabLayout: TabLayout
    lateinit var vpBanner: ViewPager2
    lateinit var llBannerIndicator: LinearLayout
    private lateinit var recyclerViewImagePager: RecyclerView
    private lateinit var recyclerViewExcellentCourse: RecyclerView
    private lateinit var recyclerView: RecyclerView

    fun reportBannerExposure(courseId: Long, type: String) {
        // The tenant comes from the stored user info, falling back to 0 when none is stored; the
        // empty observer ignores the result.
        val tenantId = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)?.tenantId ?: 0L
        appActApi.reportAdvertise(
            UploadAdvertiseRequestBody(
                courseId,
                type,
                tenantId,
            )
        ).observe(viewLifecycleOwner) { }
    }

    fun scheduleDelayedExposure(courseId: Long) {
        // Cancelling first keeps at most one exposure task pending; the new one runs on the main
        // thread after 1000 ms.
        cancelScrollTask()
        scrollHandler = Handler(Looper.getMainLooper())
        scrollRunnable = ShowCourseRunnable(this, courseId)
        scrollHandler?.postDelayed(scrollRunnable!!, 1000)
    }

    fun startBannerAutoScroll(count: Int) {
        // The old runnable is removed first, and a count of 0 or 1 leaves auto-scroll off. The
        // runnable is posted once, 3000 ms later.
        stopBannerAutoScroll()
        if (count <= 1) return
        bannerHandler = Handler(Looper.getMainLooper())
        bannerRunnable = Runnable {
            // One step forward unless a step is already running or the user holds the banner;
            // the pager's idle callback starts the next round.
            if (!isTeacherLoaded && !isBannerLoaded) {
                isTeacherLoaded = true
                vpBanner.setCurrentItem(vpBanner.currentItem + 1, true)
            }
        }
        bannerHandler?.postDelayed(bannerRunnable!!, 3000)
    }

    fun stopBannerAutoScroll() {
        bannerRunnable?.let { runnable ->
            bannerHandler?.removeCallbacks(runnable)
        }
        bannerHandler = null
        bannerRunnable = null
    }

    private fun setupIndicators(count: Int) {
        llBannerIndicator.removeAllViews()
        // Sizes are dp converted to pixels: at density 2.0 each dot starts at 16 × 16 px with 8 px
        // between dots, and the first dot gets no start margin.
        val size = (8 * resources.displayMetrics.density).toInt()
        val margin = (4 * resources.displayMetrics.density).toInt()

        for (i in 0 until count) {
            val indicator = View(requireContext())
            val params = LinearLayout.LayoutParams(size, size).apply {
                marginStart = if (i == 0) 0 else margin
            }
            indicator.layoutParams = params
            llBannerIndicator.addView(indicator)
        }

        // Dot 0 is selected first, matching the pager start that was rounded to record 0.
        updateIndicatorDots(llBannerIndicator, 0)
    }

    /**
     * count is compared with each child index, so it picks the one highlighted dot. At density 2.0
     * the highlighted dot becomes a 20 × 8 px bar with 12 px corners and every other dot an 8 × 8
     * px circle, replacing the 16 px size set in setupIndicators.
     */
    fun updateIndicatorDots(layout: LinearLayout, count: Int) {
        val density = resources.displayMetrics.density

        for (i in 0 until layout.childCount) {
            // A missing child is skipped rather than failing the loop.
            val indicator = layout.getChildAt(i) ?: continue
            val isSelected = i == count
            val color = if (isSelected) "#FFFFFFFF" else "#80FFFFFF"

            val drawable = GradientDrawable().apply {
                if (isSelected) {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 6 * density
                    val selectedWidth = (10 * density).toInt()
                    val selectedHeight = (4 * density).toInt()
                    (indicator.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = selectedWidth
                        height = selectedHeight
                    }?.let { indicator.layoutParams = it }
                } else {
                    shape = GradientDrawable.OVAL
                    val size = (4 * density).toInt()
                    (indicator.layoutParams as? LinearLayout.LayoutParams)?.apply {
                        width = size
                        height = size
                    }?.let { indicator.layoutParams = it }
                }

                // Colors are ARGB hex, so the 80 alpha draws unselected dots at about half
                // opacity.
                setColor(Color.parseColor(color))
            }

            indicator.background = drawable
        }
    }
}
