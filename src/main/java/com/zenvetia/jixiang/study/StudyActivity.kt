/*
 * Shows the lesson list of one course, built from header views stacked on a single RecyclerView
 * adapter, plus a banner carousel, subscription state and download and material actions. onCreate
 * reads whatever courseItem holds; if it is null the defaults apply (courseType 2, courseId "0",
 * empty orderNumber). It then builds the headers and starts the ad and subscribe-state requests.
 * Each onResume first checks the protocol status through orderNumber, when one exists, and then
 * calls loadCourseDetail. That method chains a detail request to a module-list request and fills
 * the headers and the adapter. Two Handler/runnable pairs on the main looper carry timed work:
 * banner auto-scroll, and a delayed action for the first ad. Both are torn down when ads come back
 * empty and in onDestroy.
 */
package com.zenvetia.jixiang.study

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.net.api.AppApiService
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.base.BaseResponse
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.login.LoginPageClickListener
import com.zenvetia.jixiang.base.DeviceRequestBody
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.dialog.CourseFileDownloadDialog
import com.zenvetia.jixiang.learn.api.CourseFileDownloadResponseBody
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.study.body.AllCourseBody
import com.zenvetia.jixiang.study.body.CourseDetailBody
import com.zenvetia.jixiang.study.body.CourseQuestionnaireBody
import com.zenvetia.jixiang.study.body.SubscribeCourseBody
import com.zenvetia.jixiang.study.response.AllCourseResponse
import com.zenvetia.jixiang.study.response.CourseDetailResponse
import com.zenvetia.jixiang.study.response.CourseQuestionnaireResponse
import com.zenvetia.jixiang.study.response.ModuleAllCourseResponse
import com.zenvetia.jixiang.study.response.PlayTokenResponse
import com.zenvetia.jixiang.study.response.ProtocolStatusResponse
import com.zenvetia.jixiang.study.response.SubscribeCourseStatResponse
import com.zenvetia.jixiang.study.response.TodayLesson
import com.zenvetia.jixiang.study.response.VideoDownloadConfigResponse
import com.zenvetia.jixiang.user.request.UploadAdvertiseRequestBody
import com.zenvetia.jixiang.user.request.UploadReportAppActRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.zenvetia.jixiang.utils.PdfDownloadManager
import com.tencent.rtmp.downloader.TXVodDownloadDataSource
import com.therouter.TheRouter
import api.CourseApiService
import api.LiveApiService
import videodownload.VideoDownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.ServiceFactory
import course.AppStorage
import app.course.adapter.ClickDispatcher
import app.study.ActionRunnable
import app.study.BannerAdapter
import app.study.CourseClickListener
import app.study.CourseListAdapter
import app.study.CoursePageListener
import app.study.OpenAgreementClickListener
import app.study.PageJumpClickListener
import app.study.PagerTouchListener
import app.study.OpenQuestionnaireClickListener
import app.study.ReportShowRunnable
import app.study.TabSelectionListener
import toast.ToastUtil

/**
 * Extends BaseTitleActivity, which supplies the title bar (titleText), watermarkText,
 * loadingDialog and showLoading/dismissLoading used below. This class provides the page title and
 * the content layout through the two overrides.
 */
class StudyActivity : BaseTitleActivity() {

    /**
     * Built through ServiceFactory when the activity object is constructed. Its calls return
     * observables that are observed with the activity as lifecycle owner. It shares its base URL
     * with appApi.
     */
    val courseApi =
        ServiceFactory.createService(
            CourseApiService::class.java,
            "https://api-app.example/"
        )

    /**
     * Used only in the download branch, where getVideoDownloadConfig is called directly inside a
     * coroutine and its result is read in place, unlike the observed calls of courseApi.
     */
    val liveService =
        ServiceFactory.createWithTimeout(
            LiveApiService::class.java,
            "https://live.example",
            30L,
            false
        )

    /**
     * Carries the advertisement list, the ad exposure report and the user action report.
     */
    val appApi =
        ServiceFactory.createService(
            AppApiService::class.java,
            "https://api-app.example/"
        )

    /**
     * onCreate replaces this title on the title bar when courseType is 1.
     */
    override fun getPageTitle(): String = "正式课"
    override fun getContentLayoutId(): Int = R.layout.activity_study

    /**
     * Header that holds the module TabLayout. It stays GONE unless courseType is 2 and the module
     * list is non-empty.
     */
    lateinit var mAllLessonTabView: View

    /**
     * Exposed as a plain Java field. It is cleared in onStop and when the ad response is empty or
     * failed, and is not otherwise touched in this class.
     */
    @JvmField val visibleBannerSet: MutableSet<Any> = LinkedHashSet()

    /**
     * Always set together with bannerHandler: startBannerAutoScroll creates both and
     * stopBannerAutoScroll nulls both.
     */
    var bannerRunnable: ActionRunnable? = null
    /**
     * Kept in a field so the callback registered on the ad ViewPager2 can be unregistered on an
     * empty ad response and in onDestroy.
     */
    internal var bannerPageListener: CoursePageListener? = null
    var bannerHandler: Handler? = null
    /**
     * Both flags are reset to false whenever ads come back empty. They are plain Java fields, so
     * code outside this class can read and set them.
     */
    @JvmField var isBannerTouched = false
    @JvmField var isBannerScrolling = false


    /**
     * Maps a course class id to its recorded video downloads. It stays null until the first
     * successful module list loads it from AppStorage. It marks list items as downloaded, and a
     * new download is appended to it.
     */
    var downloadCache: LinkedHashMap<String, List<VideoDownloadItem>>? = null
    /**
     * Elapsed-realtime timestamp of the last accepted download click, used for a one-second
     * throttle.
     */
    var lastClickTime = 0L
    /**
     * Footer root with three mutually exclusive children: showLoadMoreFailed shows only the fail
     * view, and an empty module list hides all three while keeping the root visible.
     */
    lateinit var view_load_more_root: View
    lateinit var loadMoreLoadingView: FrameLayout
    lateinit var loadMoreEndView: FrameLayout
    lateinit var loadMoreFailView: FrameLayout
    /**
     * Number of ads from the last successful ad response; 0 after an empty or failed one.
     */
    @JvmField var bannerCount: Int = 0
    lateinit var courseClassTitle: TextView
    /**
     * Reading it before the first successful detail response throws
     * UninitializedPropertyAccessException, which is why the download branch checks isInitialized.
     */
    lateinit var courseClassId: String
    lateinit var mSubscribeViewGroup: View
    lateinit var mCourseTitleViewGroup: View
    lateinit var mCourseListAdapter: CourseListAdapter
    lateinit var mTodayCourseViewGroup: View
    lateinit var mTodayCourseList: RecyclerView
    var mTodayCourseAdapter: StudyTodayCourseAdapter? = null
    lateinit var signProtocolView: View
    lateinit var buttonSignProtocol: View
    lateinit var mIncludeError: View
    lateinit var studyRoundsName: TextView
    lateinit var totalTimeView: TextView
    /**
     * A value of 1 switches the title, the questionnaire icon and the title-header layout. A value
     * of 2 turns on the module tabs. It defaults to 2.
     */
    var courseType = 2
    lateinit var questionnaireIcon: ImageView
    /**
     * Kept as a string and converted with toLong before each detail load, so only numeric text
     * works here.
     */
    var courseId = "0"
    /**
     * Holds courseItem.classId when courseType is 1 and roundsId otherwise. loadCourseDetail later
     * turns a value of 0 into null.
     */
    var classId: Long? = null
    /**
     * When empty, onResume skips the protocol check and loads the course straight away.
     */
    var orderNumber = ""
    @JvmField var courseItem: CourseItem? = null
    /**
     * Pair for the one-second delayed ReportShowRunnable; managed only by scheduleCourseLoad and
     * cancelCourseDelay.
     */
    var courseHandler: Handler? = null
    var courseRunnable: ReportShowRunnable? = null

    /**
     * Removes the pending ReportShowRunnable, if any, and clears both fields. With nothing
     * scheduled it only clears fields that are already null. It runs before each new schedule, on
     * an empty ad response and in onDestroy.
     */
    fun cancelCourseDelay() {
        val task = this.courseRunnable
        if (task != null) {
            val handler = this.courseHandler
            handler?.removeCallbacks(task)
        }
        this.courseHandler = null
        this.courseRunnable = null
    }

    /**
     * Sets up everything in order: it derives ids from courseItem, inflates five header views,
     * wires ads, the subscribe state and click handlers, and attaches the headers to the main
     * adapter. The course data itself arrives later, from onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays on until the module list response arrives or the protocol turns out to be
        // unsigned.
        loadingDialog?.show()
        watermarkText.visibility = View.VISIBLE

        this.courseType = courseItem?.courseType ?: 2
        // ifEmpty turns an empty id into null so the "0" fallback applies: id "" gives "0", id
        // "123" stays "123", and a null courseItem also gives "0".
        this.courseId = courseItem?.id?.ifEmpty { null } ?: "0"
        // Only open courses (type 1) send their class id; other types send the rounds id in the
        // same slot.
        this.classId = if (courseItem?.courseType == 1) {
            courseItem?.classId
        } else {
            courseItem?.roundsId
        }

        this.orderNumber = courseItem?.orderNumber ?: ""

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        this.mCourseListAdapter = CourseListAdapter()
        this.questionnaireIcon = findViewById<ImageView>(R.id.iv_class_questionnaire)
        this.mIncludeError = findViewById<View>(R.id.include_error)
        // Retry reuses the current ids; courseId must be a numeric string, because parsing
        // throws otherwise.
        this.mIncludeError.findViewById<TextView>(R.id.tv_retry)
            .setOnClickListener(ClickDispatcher(8, this))

        // Each header is inflated with no parent, because the list adapter owns it later as a
        // header view.
        val mCourseTitleViewGroup = View.inflate(
            this, R.layout.item_study_course_class_titile, null
        )
        this.mCourseTitleViewGroup = mCourseTitleViewGroup

        // Selected state is what a TextView needs for marquee scrolling of a long class title.
        this.courseClassTitle = this.mCourseTitleViewGroup
            .findViewById<TextView>(R.id.tv_course_class_title).apply { isSelected = true }

        this.studyRoundsName = this.mCourseTitleViewGroup
            .findViewById(R.id.tv_study_rounds_name)
        this.totalTimeView = this.mCourseTitleViewGroup
            .findViewById(R.id.tv_study_total_time)

        val mSubscribeViewGroup = View.inflate(
            this, R.layout.item_study_course_class_subscribe, null
        )
        this.mSubscribeViewGroup = mSubscribeViewGroup

        val llSubscribe = this.mSubscribeViewGroup
            .findViewById<LinearLayout>(R.id.ll_subscribe)

        val advertiseContainer = this.mSubscribeViewGroup
            .findViewById<FrameLayout>(R.id.fl_course_advertise)
        val advertiseViewPager = this.mSubscribeViewGroup
            .findViewById<ViewPager2>(R.id.vp_course_advertise)
        val indicatorContainer = this.mSubscribeViewGroup
            .findViewById<LinearLayout>(R.id.ll_indicator)

        // Hidden up front so nothing shows until the ad response decides.
        advertiseContainer.visibility = View.GONE
        indicatorContainer.visibility = View.GONE

        // The stored user info may be absent, in which case the tenant id falls back to 0 in the
        // requests below.
        val mmkv = AppStorage.store
        val userInfo = mmkv.decodeParcelable(
            "user_info",
            UserInfoResponseBody::class.java
        )

        // Ads are requested per course type and tenant. The observer runs on each emission while
        // the activity is at least started.
        appApi.listAdvertisements(
            this.courseType,
            userInfo?.tenantId ?: 0L
        ).observe(
            this,
            Observer { response: BaseResponse<*> ->
                val activity = this
                // A failed or empty response tears down all banner state. A carousel left from an
                // earlier successful emission then stops scrolling, drops its pending delayed
                // action and its page callback, and resets its counters.
                if (!response.isSuccess || (response.data as? Collection<*>).isNullOrEmpty()) {
                    advertiseContainer.visibility = View.GONE
                    indicatorContainer.visibility = View.GONE
                    advertiseViewPager.adapter = null
                    this.stopBannerAutoScroll()
                    this.cancelCourseDelay()
                    this.isBannerTouched = false
                    this.isBannerScrolling = false
                    this.bannerCount = 0
                    this.visibleBannerSet.clear()
                    bannerPageListener?.let {
                        advertiseViewPager.unregisterOnPageChangeCallback(it)
                        bannerPageListener = null
                    }
                    return@Observer
                }
                advertiseContainer.visibility = View.VISIBLE

                // The dot indicator only makes sense with two or more ads, so one ad shows the
                // pager without dots.
                if ((response.data as List<*>).size > 1) {
                    indicatorContainer.visibility = View.VISIBLE
                }
                val list = response.data as List<CourseRecord>
                // The cast list is handed to the adapter as its mutable backing list.
                val bannerAdapter = BannerAdapter(6)
                bannerAdapter.setNewInstance(list as MutableList<CourseRecord>)
                advertiseViewPager.adapter = bannerAdapter
                bannerAdapter.setOnItemClickListener(CourseClickListener(this))

                bannerCount = list.size
                // The first ad's id starts the one-second delayed action; a null id becomes 0,
                // which scheduleCourseLoad ignores.
                if (list.isNotEmpty()) {
                    scheduleCourseLoad(list[ZERO_INDEX].id ?: 0L)
                }

                // 设置指示器
                if (list.size > 1) {
                    val count = list.size
                    indicatorContainer.removeAllViews()
                    for (i in 0 until count) {
                        val dot = View(indicatorContainer.context)
                        val dotSize =
                            (8 * indicatorContainer.context.resources.displayMetrics.density).toInt()
                        var dotMargin =
                            (4 * indicatorContainer.context.resources.displayMetrics.density).toInt()
                        val dotParams = LinearLayout.LayoutParams(dotSize, dotSize)
                        if (i == 0) {
                            dotMargin = 0
                        }
                        dotParams.marginStart = dotMargin
                        dot.layoutParams = dotParams
                        // Each dot gets its own index and the total count, so tapping dot i can
                        // move the pager to that ad.
                        dot.setOnClickListener(PageJumpClickListener(activity, advertiseViewPager, count, i))
                        indicatorContainer.addView(dot)
                    }
                    updateIndicator(indicatorContainer, 0)
                    // 设置初始位置为中间
                    advertiseViewPager.setCurrentItem(
                        Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % list.size,
                        false
                    )
                    // 注册页面监听器
                    bannerPageListener = CoursePageListener(
                        indicatorContainer, advertiseViewPager, activity,
                        list
                    )
                    advertiseViewPager.registerOnPageChangeCallback(
                        bannerPageListener!!
                    )
                    // The touch listener gets the same pager and list as the page callback.
                    advertiseViewPager.setOnTouchListener(
                        PagerTouchListener(
                            activity,
                            advertiseViewPager, list
                        )
                    )
                    // 启动自动滚动
                    startBannerAutoScroll(advertiseViewPager, list.size)
                }
            })

        // The sign-protocol header stays hidden until onResume finds an unsigned protocol.
        val mSignProtocolViewGroup = View.inflate(
            this, R.layout.item_study_course_sign_protocol, null
        )
        this.signProtocolView = mSignProtocolViewGroup

        this.buttonSignProtocol = this.signProtocolView
            .findViewById(R.id.button_sign_protocol)

        this.signProtocolView.visibility = View.GONE


        // The today-lessons header holds its own nested RecyclerView, shown only when the detail
        // response lists lessons for today.
        val todayCourseViewGroup = View.inflate(
            this, R.layout.item_study_today_course_list, null
        )
        this.mTodayCourseViewGroup = todayCourseViewGroup

        this.mTodayCourseList = this.mTodayCourseViewGroup
            .findViewById(R.id.rv_today_course)

        this.mTodayCourseList.layoutManager = LinearLayoutManager(this)

        mTodayCourseAdapter = StudyTodayCourseAdapter()

        mTodayCourseList.adapter = mTodayCourseAdapter

        // 禁用 RecyclerView 的嵌套滚动
        mTodayCourseList.isNestedScrollingEnabled = false

        // Checks run in a fixed order, each ending the handler. An unbound phone with needMobile
        // opens the bind page. roomStatus 1 opens the not-started status page. roomStatus 4 opens
        // the video-generation page. Anything else asks for a play token. So a lesson with
        // roomStatus 1 still goes to binding first if the phone is unbound.
        mTodayCourseAdapter?.setOnItemClickListener { adapter, _, pos: Int ->

            val entify = adapter.getItem(pos) as TodayLesson
            // A missing key decodes as false, so a user with no stored flag counts as unbound.
            val userBind = AppStorage.store.decodeBool("user_bind_user_phone_success", false)
            if (!userBind && entify.needMobile == true) {
                TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                    .withString("pageTitle", "绑定后看课")
                    .withString("eventSourceValue", "study_tab")
                    .navigation()
                return@setOnItemClickListener
            }

            if (entify.roomStatus == 1) {
                val navigator = TheRouter.build("http://zenvetia.com/studyCourseStatus")
                    .withString("title", "课程未开始")
                    .withString("courseStatus", "1")
                    .withObject("anyObject", entify)
                // The class id extra is added only when courseItem has one; the status page gets
                // no classId otherwise.
                this.courseItem?.classId?.let { navigator.withLong("classId", it) }
                navigator.navigation(this)
                return@setOnItemClickListener
            }

            if (entify.roomStatus == 4) {
                TheRouter.build("http://zenvetia.com/studyVideoGeneration")
                    .navigation(this)
                return@setOnItemClickListener
            }

            // The class id goes with the play-token request only for open courses; other types
            // pass null.
            this.jumpPlayToken(
                entify.id.toString(),
                entify.lessonName,
                if (this.courseItem?.courseType == 1) this.courseItem?.classId else null
            )
        }

        // Module tab header, hidden until the module list response arrives for course type 2.
        this.mAllLessonTabView = View.inflate(
            this, R.layout.item_study_course_list_detail, null
        )
        mAllLessonTabView.visibility = View.GONE


        // The footer view and its three state children are looked up once here and toggled by the
        // list responses.
        this.view_load_more_root = View.inflate(this, R.layout.view_load_more_root, null)
        this.loadMoreLoadingView = view_load_more_root.findViewById(R.id.load_more_loading_view)
        this.loadMoreEndView = view_load_more_root.findViewById(R.id.load_more_load_end_view)
        this.loadMoreFailView = view_load_more_root.findViewById(R.id.load_more_load_fail_view)

        val subscribeState = this.mSubscribeViewGroup
            .findViewById<TextView>(R.id.tv_subscribe_state)

        // The click listener receives the text view itself, so onSubscribeClick can restyle the
        // same button after a successful subscribe.
        subscribeState.setOnClickListener(LoginPageClickListener(2, this, subscribeState))

        // Subscribe state 0 shows the active style and label. Any other value shows the grey style
        // and turns off clicks. A failed response or null data leaves the layout's default look.
        courseApi.getSubscribeState(
            DeviceRequestBody()
        ).observe(
            this,
            Observer { allCourseListBaseResponse: BaseResponse<*> ->
                if (allCourseListBaseResponse.isSuccess) {
                    val response =
                        allCourseListBaseResponse.data as SubscribeCourseStatResponse?
                    if (response != null) {
                        if (response.subscribeState == 0) {
                            subscribeState.setBackgroundResource(R.drawable.study_item_my_course_class_subscribe_bg)
                            subscribeState.setTextColor(Color.parseColor("#FFFF8711"))
                            subscribeState.text = "立即订阅"
                        } else {
                            subscribeState.setBackgroundResource(R.drawable.study_item_my_course_class_unsubscribe_bg)
                            subscribeState.setTextColor(Color.parseColor("#CCCCCC"))
                            subscribeState.text = "已订阅"
                            subscribeState.isClickable = false
                        }
                    }
                }
            })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = this.mCourseListAdapter

        // Header order decides adapter positions: title, subscribe/ads, module tabs, sign
        // protocol, then today lessons, and the lessons follow. GONE headers still take a
        // position, so the back-to-top thresholds below count these five.
        mCourseListAdapter.addHeaderView(this.mCourseTitleViewGroup)
        mCourseListAdapter.addHeaderView(this.mSubscribeViewGroup)
        mCourseListAdapter.addHeaderView(this.mAllLessonTabView)
        mCourseListAdapter.addHeaderView(this.signProtocolView)

        // Hidden before it is attached, so an empty or missing today list never shows a blank
        // block.
        mTodayCourseViewGroup.visibility = View.GONE
        mCourseListAdapter.addHeaderView(this.mTodayCourseViewGroup)

        // Uses the same check order as the today-lesson handler. For a not-started lesson it
        // copies the row into a TodayLesson, so the status page always receives the same object
        // type whichever list was tapped.
        this.mCourseListAdapter.setOnItemClickListener { adapter, _, pos: Int ->

            val item = adapter.getItem(pos) as AllCourseResponse
            val userBind = AppStorage.store.decodeBool("user_bind_user_phone_success", false)
            if (!userBind && item.needMobile) {
                TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat")
                    .withString("pageTitle", "绑定后看课")
                    .withString("eventSourceValue", "study_tab")
                    .navigation()
                return@setOnItemClickListener
            }
            if (item.roomStatus == 1) {
                val navigator = TheRouter.build("http://zenvetia.com/studyCourseStatus")
                    .withString("title", "课程未开始")
                    .withString("courseStatus", "1")
                val entity = TodayLesson(
                    id = item.id,
                    lessonName = item.lessonName,
                    liveId = item.liveId,
                    tenantId = item.tenantId,
                    startTimeValue = item.startTimeValue,
                    needMobile = item.needMobile
                ).also {
                    // roomStatus is set after construction because the TodayLesson constructor
                    // used here does not take it.
                    it.roomStatus = item.roomStatus
                }
                navigator.withObject("anyObject", entity)
                this.courseItem?.classId?.let { navigator.withLong("classId", it) }
                navigator.navigation(this)
            } else if (item.roomStatus == 4) {
                TheRouter.build("http://zenvetia.com/studyVideoGeneration")
                    .navigation(this)
            } else {
                this.jumpPlayToken(
                    item.id.toString(),
                    item.lessonName,
                    if (this.courseItem?.courseType == 1) this.courseItem?.classId else null
                )
            }
        }

        // Read once here and captured by both the video download and the course-file handlers, so
        // a later change to the stored user id is not seen until the activity is recreated.
        val uId = mmkv.decodeString("user_id", "")
        // One listener serves three child views, told apart by view id: the homework
        // questionnaire, the video download and the course materials.
        this.mCourseListAdapter.setOnItemChildClickListener { adapter, view: View, pos: Int ->
            val activity = this

            if (view.id == R.id.tv_homework) {
                val entity = adapter.data[pos] as AllCourseResponse
                // Lesson questionnaires use type 2 for open courses and 3 otherwise; the
                // page-level questionnaire for open courses further down uses 1.
                val type = if (activity.courseType == 1) 2 else 3
                activity.courseApi.getCourseQuestionnaire(
                    CourseQuestionnaireBody(
                        entity.questionnaireId,
                        entity.id,
                        type
                    )
                )
                    .observe(
                        activity,
                        Observer { questionnaire: BaseResponse<*> ->
                            if (questionnaire.isSuccess) {
                                val data = questionnaire.data as CourseQuestionnaireResponse?
                                if (data != null) {
                                    // Opens the questionnaire URL in the web view with the
                                    // lesson's questionnaire name as its title; a failed or empty
                                    // response does nothing.
                                    TheRouter.build("http://zenvetia.com/jixiang/webview")
                                        .withString("loadUrl", data.questionnaireUrl)
                                        .withString("loadTitle", entity.questionnaireName)
                                        .navigation(activity)
                                }
                            }
                        })
            } else if (view.id == R.id.ll_download) {
                val entity = adapter.data[pos] as AllCourseResponse
                // A lesson already marked downloaded only shows the hint toast, so no second
                // download starts.
                if (entity.downloadDone) {
                    ToastUtil.show("在“我的-我的下载”页面中查看已下载的视频")
                    return@setOnItemChildClickListener
                }

                // Two guards stop double starts: a showing loading dialog means a request is in
                // flight, and clicks closer than 1000ms apart are dropped. Clicks at 5000ms and
                // 5600ms elapsed keep only the first, since 600 is under 1000.
                if (activity.loadingDialog?.isShowing == true) {
                    return@setOnItemChildClickListener
                }

                if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000L) {
                    return@setOnItemChildClickListener
                }

                activity.lastClickTime = SystemClock.elapsedRealtime()
                activity.loadingDialog?.show()

                // Open courses send their class id with the token request; other types send null.
                activity.courseApi.getPlayToken(
                    entity.id.toString(),
                    if (activity.courseItem?.courseType == 1) activity.courseItem?.classId else null
                )
                    .observe(
                        activity,
                        Observer { response: BaseResponse<*> ->
                            activity.loadingDialog?.dismiss()
                            if (response.isSuccess) {
                                // The coroutine is needed to call the suspending download-config
                                // request. It runs on Main so the row views and toasts below can
                                // be touched directly.
                                GlobalScope.launch(Dispatchers.Main) {
                                    try {
                                        // A missing token ends the coroutine quietly; the dialog
                                        // was already dismissed when the response arrived.
                                        val token = response.data as PlayTokenResponse? ?: return@launch
                                        val configResponse =
                                            activity.liveService.getVideoDownloadConfig(token.payload)
                                        // Only code 1 is taken as success; any other code shows
                                        // the server message.
                                        if (configResponse.code == 1) {
                                            val params = configResponse.data as VideoDownloadConfigResponse?
                                            if (params != null) {
                                                // Builds the video SDK download source from the
                                                // config's app id, file id and signature, with the
                                                // stored user id as the last argument.
                                                val source =
                                                    TXVodDownloadDataSource(
                                                        params.appId.toInt(),
                                                        params.fileId,
                                                        0,
                                                        params.psign,
                                                        uId
                                                    )
                                                // The download starts only if the application
                                                // instance and its download manager both exist;
                                                // otherwise the code still goes on to record and
                                                // mark the lesson.
                                                BaseApplication.instance?.downloadManager
                                                    ?.startDownload(source)
                                                // The record names the lesson, uses the lesson id as
                                                // videoId (the key the list later matches on to set
                                                // downloadDone), takes the current class title as
                                                // chapter and the file id as file name.
                                                val downloadItem = VideoDownloadItem()
                                                downloadItem.courseName =
                                                    entity.lessonName
                                                downloadItem.videoId =
                                                    entity.id.toString()
                                                downloadItem.chapterTitle =
                                                    activity.courseClassTitle.text.toString()
                                                downloadItem.fileName =
                                                    params.fileId
                                                // The download record is keyed by courseClassId and
                                                // appended to that class's list. The whole map is
                                                // then written back as JSON under
                                                // "video_download_cache". If no cache was loaded or
                                                // the class id is not known yet, the download still
                                                // starts but nothing is recorded.
                                                // courseClassId is assigned only by a successful
                                                // detail response.
                                                val cache = activity.downloadCache
                                                if (cache != null && this@StudyActivity::courseClassId.isInitialized) {
                                                    val cached = cache[activity.courseClassId]
                                                    val list: MutableList<VideoDownloadItem> =
                                                        cached?.toMutableList() ?: ArrayList()
                                                    list.add(downloadItem)

                                                    cache[activity.courseClassId] = list

                                                    val cacheString = Gson().toJson(cache)
                                                    AppStorage.store.encode(
                                                        "video_download_cache",
                                                        cacheString
                                                    )
                                                }

                                                // The clicked child view is updated in place instead
                                                // of through the adapter, so the row shows
                                                // downloaded at once. The flag on the entity keeps
                                                // it that way when the row is rebound.
                                                entity.downloadDone = true
                                                val textView = view
                                                    .findViewById<TextView>(R.id.tv_download)
                                                textView.text = "已下载"
                                                textView.setTextColor(Color.parseColor("#5F78FC"))
                                                view
                                                    .findViewById<ImageView>(R.id.iv_download)
                                                    .setBackgroundResource(R.mipmap.study_item_course_list_downloaded)
                                                ToastUtil.show("在“我的-我的下载”页面中查看已下载的视频")
                                            } else {
                                                ToastUtil.show("视频下载初始化失败,请查看网络")
                                            }
                                        } else {
                                            ToastUtil.show(configResponse.msg)
                                        }
                                        // Dismissed again because the coroutine can outlive the
                                        // earlier dismiss, for example if the loading dialog was
                                        // shown again meanwhile.
                                        activity.loadingDialog?.dismiss()
                                    } catch (e: Exception) {
                                        // Any exception in config fetch, source creation or cache
                                        // writing ends here with a toast that includes the
                                        // exception text.
                                        ToastUtil.show("视频下载初始化失败,异常错误:$e")
                                        activity.loadingDialog?.dismiss()
                                    }
                                }
                            }
                        })
            } else if (view.id == R.id.ll_course_file) {
                // Course materials: first the click is reported as an action event, then the
                // lesson's files are fetched and shown in a download dialog.
                val entity = adapter.data[pos] as AllCourseResponse
                val storage = AppStorage.store
                val tenantIdStr = storage.decodeString("tenant_id_str", "")!!
                val reportRequest = UploadReportAppActRequestBody("clickTrialLessonMaterial", tenantIdStr)
                reportRequest.tenantId = storage.decodeParcelable(
                    "user_info",
                    UserInfoResponseBody::class.java
                )?.tenantId ?: 0L
                reportRequest.lessonId = entity.id

                // Observed with an empty observer; the report's response is ignored.
                activity.appApi.reportAppAct(
                    reportRequest
                ).observe(
                    activity,
                    Observer { })

                activity.showLoading()
                activity.courseApi.getCourseFiles(
                    entity.tenantId,
                    entity.id
                )
                    .observe(
                        activity,
                        Observer requestFile@{ response: BaseResponse<*> ->
                            activity.dismissLoading()
                            // A failed or empty response only removes the loading state, and no
                            // dialog opens.
                            if (!response.isSuccess || response.data == null) {
                                return@requestFile
                            }

                            val files = response.data as List<CourseFileDownloadResponseBody>
                            val dialog = CourseFileDownloadDialog(activity)
                            val pdfDownloadManager =
                                PdfDownloadManager.getInstance(activity)

                            // Saved PDF records for this user and course are turned into a set of
                            // file ids. Any fetched file whose id is in it is marked downloaded.
                            // With records {a, b} and files a and c, only a is marked.
                            val downloadFiles =
                                pdfDownloadManager.loadRecords(uId ?: "", activity.courseId)
                            val storedFileIds: MutableList<Any?> =
                                ArrayList(downloadFiles.size)
                            for (item in downloadFiles) {
                                storedFileIds.add(item.fileId)
                            }
                            val storedSet: Set<Any?> = storedFileIds.toSet()
                            for (item in files) {
                                if (storedSet.contains(item.fileId)) {
                                    item.isDownloaded = true
                                }
                            }

                            dialog.courseId = activity.courseId
                            dialog.adapter?.courseId = activity.courseId

                            for (file in files) {
                                if (!file.isDownloaded) {
                                    // Every file not already downloaded starts with progress -1
                                    // before the dialog's adapter receives the list.
                                    file.downloadProgress = -1
                                }
                            }
                            dialog.adapter?.setNewInstance(files.toMutableList())

                            dialog.show()
                        })
            }
        }


        val backToTopView = this.findViewById<LinearLayout>(R.id.ll_back_to_top)
        backToTopView.setOnClickListener(View.OnClickListener { v: View? ->
            recyclerView.scrollToPosition(2)
            recyclerView
                .postDelayed(
                    { recyclerView.smoothScrollToPosition(0) }, 50
                )
        })


        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs only when the scroll state changes, so the button's visibility is checked when
            // scrolling starts and stops, not on every frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val firstVisiblePositionIndex = layoutManager!!.findFirstVisibleItemPosition()
                // The button shows from position 3 onward, and only once the adapter has lesson
                // data. Because headers hold positions 0 to 4, it can appear before any lesson row
                // reaches the top.
                if (firstVisiblePositionIndex >= 3) {
                    if (mCourseListAdapter.data.size > 0) {
                        backToTopView.visibility = View.VISIBLE
                    }
                } else {
                    if (backToTopView.visibility == View.VISIBLE) {
                        backToTopView.visibility = View.GONE
                    }
                }
            }
        })

        // Open-course layout: different title, an optional page-level questionnaire icon, the
        // course icon pinned to the top of the title header and the manager group hidden.
        if (this.courseType == 1) {
            titleText.text = "公开课"
            val item = this.courseItem
            // A null or 0 questionnaire id means no questionnaire, so the icon stays as the layout
            // left it.
            if (item?.questionnaireId != null && item.questionnaireId != 0) {
                val questionnaireId = item.questionnaireId
                val classId = item.classId

                courseApi.getCourseQuestionnaire(
                    CourseQuestionnaireBody(
                        questionnaireId,
                        classId,
                        1
                    )
                )
                    .observe(
                        this,
                        Observer { questionnaire: BaseResponse<*> ->
                            if (questionnaire.isSuccess) {
                                val data = questionnaire.data as CourseQuestionnaireResponse?
                                if (data != null) {
                                    this.questionnaireIcon.visibility = View.VISIBLE
                                    this.questionnaireIcon.setOnClickListener(
                                        OpenQuestionnaireClickListener(
                                            data,
                                            item,
                                            this
                                        )
                                    )
                                }
                            }
                        })
            }

            // Cloning the current constraints, then adding only a top-to-parent-top link for the
            // icon, keeps all other constraints as in the XML.
            val constraintLayout = this.mCourseTitleViewGroup
                .findViewById<ConstraintLayout>(R.id.constraint_layout)
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            val icon = this.mCourseTitleViewGroup
                .findViewById<ImageView>(R.id.iv_course_ic)
            val leftView: Int = icon.id

            constraintSet.connect(leftView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.applyTo(constraintLayout)

            val groupManager = this.mCourseTitleViewGroup.findViewById<Group>(R.id.group_manager)

            groupManager.visibility = View.GONE
        }
    }

    /**
     * Runnables posted to the main looper would still fire after destroy, so both delayed tasks
     * are removed here. The ad pager is found again through the subscribe header to unregister the
     * page callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopBannerAutoScroll()
        cancelCourseDelay()
        bannerPageListener?.let {
            val pager = mSubscribeViewGroup.findViewById<ViewPager2?>(R.id.vp_course_advertise)
            pager?.unregisterOnPageChangeCallback(it)
            bannerPageListener = null
        }
    }

    /**
     * Runs on every resume, so the course list and headers reload whenever the user comes back
     * from another screen.
     */
    override fun onResume() {
        super.onResume()

        // With no order number there is no protocol to check, so the course loads directly.
        if (this.orderNumber.isEmpty()) {
            loadCourseDetail(
                this.courseId.toLong(),
                this.courseType, this.classId
            )
            return
        }

        courseApi.getProtocolStatus(this.orderNumber)
            .observe(
                this,
                Observer res@{ res: BaseResponse<*> ->
                    if (!res.isSuccess || res.data == null) {
                        loadCourseDetail(
                            this.courseId.toLong(),
                            this.courseType, this.classId
                        )
                        return@res
                    }

                    Log.i(
                        "StudyActivity",
                        "protocolStatus: " + res.data
                    )
                    val status = res.data as ProtocolStatusResponse
                    // Signed: the sign header is hidden (only if it was showing) and the course
                    // loads.
                    if (status.protocolSigned) {
                        if (this.signProtocolView.visibility != View.GONE) {
                            this.signProtocolView.visibility = View.GONE
                        }

                        loadCourseDetail(
                            this.courseId.toLong(),
                            this.courseType, this.classId
                        )
                    } else {
                        // Unsigned: the loading dialog closes and the sign header shows, and the
                        // course is not loaded. The button gets a listener only when the server
                        // sent a non-empty protocol URL.
                        loadingDialog?.dismiss()
                        this.signProtocolView.visibility = View.VISIBLE

                        val protocolUrl = status.stuProtocolUrl
                        if (!(protocolUrl == null || protocolUrl.isEmpty())) {
                            this.buttonSignProtocol.setOnClickListener(
                                OpenAgreementClickListener(
                                    this,
                                    protocolUrl
                                )
                            )
                        }
                    }
                })
    }

    override fun onStop() {
        super.onStop()
        // The set is emptied every time the activity leaves the foreground.
        visibleBannerSet.clear()
    }


    /**
     * Makes the footer root visible if needed, then leaves only the fail child showing.
     */
    fun showLoadMoreFailed() {
        if (view_load_more_root.visibility != View.VISIBLE) {
            this.view_load_more_root.visibility = View.VISIBLE
        }
        loadMoreLoadingView.visibility = View.GONE
        loadMoreEndView.visibility = View.GONE
        loadMoreFailView.visibility = View.VISIBLE
    }

    /**
     * Sends one exposure report for the given ad id and position with the stored tenant id, or 0
     * if none; the response is ignored.
     */
    fun reportBannerExposure(id: Long, adPosition: String) {
        val userInfo = AppStorage.store.decodeParcelable(
            "user_info",
            UserInfoResponseBody::class.java
        )
        appApi.reportAdvertise(
            UploadAdvertiseRequestBody(id, adPosition, userInfo?.tenantId ?: 0L)
        ).observe(this, Observer { })
    }

    /**
     * Requests the course detail. When that response arrives, whether it succeeded or not, it
     * requests the module list. That fills the tabs and the main adapter, and the detail data then
     * fills the title header and today's lessons. Both responses are observed with the activity as
     * owner, so results arriving after destroy are dropped.
     */
    fun loadCourseDetail(
        parentCourseId: Long, courseType: Int,
        classId: Long?
    ) {
        this.mTodayCourseViewGroup.visibility = View.GONE

        // A class id of 0 is sent as null, so both requests treat it as absent.
        val classIdValue = if (classId == 0L) null else classId

        courseApi.getCourseDetail(
            CourseDetailBody(
                parentCourseId,
                courseType,
                classIdValue,
            )
        )
            .observe(
                this,
                Observer { allCourseDetailResponse: BaseResponse<*> ->
                    val activity = this
                    // Hidden until the list response shows there are modules to put in tabs.
                    activity.mAllLessonTabView.visibility = View.GONE

                    activity.courseApi.getAllCourse(
                        AllCourseBody(
                            parentCourseId.toString(),
                            courseType.toString(),
                            classIdValue
                        )
                    )
                        .observe(
                            activity,
                            Observer loadList@{ allCourseListBaseResponse: BaseResponse<*> ->
                                activity.loadingDialog?.dismiss()
                                // A failed or null list shows the fail footer. The adapter keeps
                                // whatever list it had from an earlier load.
                                if (!allCourseListBaseResponse.isSuccess || allCourseListBaseResponse.data == null) {
                                    showLoadMoreFailed()
                                    return@loadList
                                }

                                val allCourseList =
                                    (allCourseListBaseResponse.data as List<ModuleAllCourseResponse<AllCourseResponse>>).toMutableList()
                                // An empty module list shows the footer root with all three states
                                // hidden and leaves the adapter unchanged.
                                if (allCourseList.isEmpty()) {
                                    if (view_load_more_root.visibility != View.VISIBLE) {
                                        view_load_more_root.visibility = View.VISIBLE
                                    }
                                    loadMoreLoadingView.visibility = View.GONE
                                    loadMoreEndView.visibility = View.GONE
                                    loadMoreFailView.visibility = View.GONE
                                    return@loadList
                                }

                                // Tabs are rebuilt from scratch on each load, with each tab's id
                                // set to its module index. Clearing the old selection listeners
                                // before adding a new one keeps repeated onResume loads from
                                // stacking listeners.
                                if (activity.courseType == 2) {
                                    val btnList = activity.mAllLessonTabView
                                        .findViewById<TabLayout>(R.id.item_study_course_list_detail_tab)

                                    if (btnList.tabCount > 0) {
                                        btnList.removeAllTabs()
                                    }

                                    for (i in allCourseList.indices) {
                                        val modelName = allCourseList[i]
                                        val tab = btnList.newTab()
                                        tab.id = i
                                        tab.customView = LayoutInflater.from(activity)
                                            .inflate(
                                                R.layout.item_study_course_list_tabitem,
                                                null
                                            )
                                        btnList.addTab(tab)
                                        val title =
                                            tab.customView
                                                ?.findViewById<TextView>(R.id.course_tab_item)
                                        title?.text = modelName.moduleName
                                    }

                                    btnList.clearOnTabSelectedListeners()
                                    btnList.addOnTabSelectedListener(TabSelectionListener(activity, allCourseList))
                                    // The first tab gets the selected style up front, since the
                                    // tab listener only reacts to later selection changes.
                                    setTabStyle(
                                        activity.mAllLessonTabView
                                            .findViewById<TabLayout>(R.id.item_study_course_list_detail_tab)
                                            .getTabAt(ZERO_INDEX),
                                        Color.parseColor("#FFFF8711"),
                                        R.drawable.tab_rectangle_shape_selected
                                    )
                                    activity.mAllLessonTabView.visibility = View.VISIBLE
                                }

                                val serverTime = allCourseListBaseResponse.serverTime
                                // Every module's lessons are prepared here, not only the first, so
                                // switching tabs later shows ready-made data. toMutableList copies
                                // the list but not the elements, so flags set here also show up in
                                // the list built for the adapter below.
                                for (i in allCourseList.indices) {
                                    val courseList = allCourseList[i].list!!.toMutableList()

                                    // Reloaded from storage on each module pass; the value from
                                    // the last pass is the one the download branch appends to.
                                    activity.downloadCache = AppStorage.getVideoDownloadCache()

                                    // Numbering restarts at 1 in each module, so a module with
                                    // three lessons gets labels for 1, 2 and 3.
                                    var sequence = 0
                                    for (item in courseList) {
                                        sequence++
                                        item.courseSequence = "第" + sequence + "节"

                                        // A lesson counts as downloaded if any record in any class
                                        // has a videoId equal to its id, not just records under
                                        // the current class.
                                        activity.downloadCache?.let { cache ->
                                            cache.entries.forEach { entry ->
                                                entry.value.forEach { data ->
                                                    if (data.videoId == item.id.toString()) {
                                                        item.downloadDone = true
                                                    }
                                                }
                                            }
                                        }

                                        // A not-started lesson whose start time the server clock
                                        // has passed is shown as status 2. With start 1000 and
                                        // server time 1500 it becomes 2; with equal values it
                                        // stays 1, since the test is strict.
                                        if (item.roomStatus == 1 && serverTime > item.startTimeValue) {
                                            item.roomStatus = 2
                                        }
                                    }
                                }

                                // Only the first module goes into the adapter; the other modules
                                // are shown through the tab listener, which received the full
                                // module list.
                                val firstCourseList = allCourseList[ZERO_INDEX].list!!.toMutableList()
                                activity.mCourseListAdapter.setList(firstCourseList)
                            })

                    if (allCourseDetailResponse.isSuccess) {
                        val allCourseDetailEntity =
                            allCourseDetailResponse.data as CourseDetailResponse?
                        val todayLessonList = allCourseDetailEntity?.todayLessonList
                        // Today's lessons get the same not-started rule as the module list, and
                        // the server time is copied onto each lesson that was at status 1. An
                        // empty or missing list leaves the header hidden.
                        if (todayLessonList != null && todayLessonList.isNotEmpty()) {
                            activity.mTodayCourseViewGroup.visibility = View.VISIBLE
                            val lessons = todayLessonList.toMutableList()
                            for (lesson in lessons) {
                                if (lesson.roomStatus == 1) {
                                    lesson.serverTime = allCourseDetailResponse.serverTime
                                    if (allCourseDetailResponse.serverTime > lesson.startTimeValue) {
                                        lesson.roomStatus = 2
                                    }
                                }
                            }
                            activity.mTodayCourseAdapter?.setList(lessons)
                        }
                        if (allCourseDetailEntity != null) {
                            // This is the only place courseClassId is set, so downloads are
                            // recorded only after a successful detail response.
                            activity.courseClassId = allCourseDetailEntity.id.toString()
                            activity.courseClassTitle
                                .text =
                                if (activity.courseType == 1) {
                                    // Open courses show the class name from courseItem, or an
                                    // empty string when it is null; other types show the detail
                                    // title.
                                    if (activity.courseItem?.className == null) "" else activity.courseItem?.className
                                } else allCourseDetailEntity.title
                            activity.studyRoundsName
                                .text =
                                allCourseDetailEntity.roundsName

                            // Duration is shown divided by 60 and capped: 5400 shows 90, and
                            // anything whose quotient exceeds 999 shows "999+".
                            val totalTime =
                                if (allCourseDetailEntity.totalDuration / 60 > 999) "999+" else (allCourseDetailEntity.totalDuration / 60).toString()
                            activity.totalTimeView.text = totalTime
                        }
                    }
                })
    }

    /**
     * Restyles every child of the indicator row. The active child becomes a 10dp by 4dp white
     * rounded bar with a 6dp radius. The others become 4dp half-transparent white circles. At
     * density 2 that is a 20px by 8px bar and 8px dots. A child without LinearLayout params keeps
     * its size but still gets the new background.
     */
    fun updateIndicator(
        indicatorContainer: LinearLayout,
        activeIndex: Int
    ) {
        val density = indicatorContainer.context.resources.displayMetrics.density
        val itemCount = indicatorContainer.childCount
        for (i in 0 until itemCount) {
            val indicator = indicatorContainer.getChildAt(i)
            indicator ?: continue
            val isActive = i == activeIndex
            val indicatorColor = if (isActive) "#FFFFFFFF" else "#80FFFFFF"
            val background = GradientDrawable()
            if (isActive) {
                val indicatorWidth =
                    (10 * density).toInt()
                val indicatorHeight =
                    (4 * density).toInt()
                val activeParams = indicator.layoutParams as? LinearLayout.LayoutParams
                activeParams?.apply {
                    width = indicatorWidth
                    height = indicatorHeight
                    indicator.layoutParams = this
                }
                background.shape = GradientDrawable.RECTANGLE
                background.cornerRadius = 6 * density
            } else {
                val dotSize = (4 * density).toInt()
                val dotParams = indicator.layoutParams as? LinearLayout.LayoutParams
                dotParams?.apply {
                    width = dotSize
                    height = dotSize
                    indicator.layoutParams = this
                }
                background.shape = GradientDrawable.OVAL
            }
            background.setColor(Color.parseColor(indicatorColor))
            indicator.background = background
        }
    }

    fun startBannerAutoScroll(viewPager: ViewPager2, totalCount: Int) {
        // Stopping first ensures only one auto-scroll runnable is ever pending, even if this is
        // called again for a new ad list.
        stopBannerAutoScroll()
        if (totalCount <= 1) {
            return
        }

        bannerHandler = Handler(Looper.getMainLooper())
        bannerRunnable = ActionRunnable(
            0, this,
            viewPager
        )

        // The first automatic page turn comes 3000ms after start; whatever follows depends on
        // ActionRunnable.
        bannerHandler!!.postDelayed(bannerRunnable!!, 3000L)
    }

    fun scheduleCourseLoad(
        id: Long,
    ) {
        // An id of 0 returns before cancelling, so an action already scheduled for an earlier ad
        // stays pending.
        if (id == 0L) {
            return
        }

        cancelCourseDelay()
        courseHandler = Handler(Looper.getMainLooper())
        courseRunnable = ReportShowRunnable(
            this,
            id
        )
        // The action for the given ad id runs after 1000ms unless cancelled first by a new
        // schedule, an empty ad response or destroy.
        courseHandler!!.postDelayed(courseRunnable!!, 1000L)
    }

    /**
     * Removes the pending auto-scroll runnable when both fields are set, then clears both; calling
     * it repeatedly does nothing more.
     */
    fun stopBannerAutoScroll() {
        if (bannerRunnable != null && bannerHandler != null) {
            bannerHandler!!.removeCallbacks(bannerRunnable!!)
        }
        bannerRunnable = null
        bannerHandler = null
    }

    companion object {
        const val ZERO_INDEX = 0

        /**
         * JvmStatic lets Java-side listeners call it as a plain static method. A null tab or a tab
         * without the title view is ignored.
         */
        @JvmStatic
        fun setTabStyle(tab: TabLayout.Tab?, textColor: Int, backgroundRes: Int) {
            val title = tab?.customView?.findViewById<TextView>(R.id.course_tab_item)
            title?.setTextColor(textColor)
            title?.setBackgroundResource(backgroundRes)
        }
    }



    /** The subscribe button (LoginPageClickListener's default branch). */
    fun onSubscribeClick(subscribeState: TextView) {
        // On success the button takes the same subscribed style as the initial state check, then
        // the code checks whether notifications are allowed for the app and opens the notification
        // settings if they are not. A failed subscribe changes nothing.
        courseApi.subscribeCourse(SubscribeCourseBody(1)).observe(
            this,
            Observer { subscribeResponse: BaseResponse<*> ->
                if (subscribeResponse.isSuccess) {
                    ToastUtil.show("订阅成功")
                    subscribeState.setBackgroundResource(R.drawable.study_item_my_course_class_unsubscribe_bg)
                    subscribeState.setTextColor(Color.parseColor("#CCCCCC"))
                    subscribeState.text = "已订阅"

                    // 通过反射检查通知权限是否开启，检查失败时视为已开启
                    val context: Context = this
                    var notificationEnabled = false
                    // From API 26 the check calls the notification service's
                    // areNotificationsEnabledForPackage through reflection on
                    // NotificationManager's private getService, passing this package name and uid.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val applicationInfo = context.applicationInfo
                        val packageName = context.applicationContext.packageName
                        val uid = applicationInfo.uid
                        try {
                            val notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val getService =
                                notificationManager.javaClass.getDeclaredMethod("getService")
                            getService.isAccessible = true
                            val service: Any = getService.invoke(notificationManager)
                            val areNotificationsEnabled = service.javaClass.getDeclaredMethod(
                                "areNotificationsEnabledForPackage",
                                String::class.java,
                                Int::class.java
                            )
                            areNotificationsEnabled.isAccessible = true
                            notificationEnabled =
                                areNotificationsEnabled.invoke(service, packageName, uid) as Boolean
                        } catch (e: Exception) {
                            // Any reflection failure counts as enabled, so the settings jump is
                            // skipped.
                            notificationEnabled = true
                        }
                    } else {
                        // Below API 26 the check reads the OP_POST_NOTIFICATION op through
                        // reflection and asks AppOpsManager.checkOpNoThrow for this uid and
                        // package.
                        val appOpsManager =
                            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        val applicationInfo = context.applicationInfo
                        val packageName = context.applicationContext.packageName
                        val uid = applicationInfo.uid
                        try {
                            val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                            val checkOpNoThrow = appOpsClass.getMethod(
                                "checkOpNoThrow",
                                Int::class.java,
                                Int::class.java,
                                String::class.java
                            )
                            val opPostNotification = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                            // The field is static, so Field.get ignores the argument passed here.
                            val op = opPostNotification.get(Int::class.java) as Int
                            // Mode 0 is MODE_ALLOWED; any other mode leaves notificationEnabled
                            // false.
                            if (checkOpNoThrow.invoke(appOpsManager, op, uid, packageName) as Int == 0) {
                                notificationEnabled = true
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            notificationEnabled = true
                        }
                    }

                    // On API 26 and above the notification settings intent carries the documented
                    // package extra; below it, it carries the package name and uid extras used
                    // before that API.
                    if (!notificationEnabled) {
                        ToastUtil.show("通知栏权限未开启,即将跳转至权限开关页")
                        val intent = Intent()
                        try {
                            if (Build.VERSION.SDK_INT >= 26) {
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            } else {
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("app_package", context.packageName)
                                intent.putExtra("app_uid", context.applicationInfo.uid)
                            }
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.data = Uri.fromParts("package", context.packageName, null)
                            context.startActivity(intent)
                        }
                    }
                }
            })
    }
}
