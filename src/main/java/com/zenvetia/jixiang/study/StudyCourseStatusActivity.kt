/*
 * Shows a screen for a lesson that has not started: an hour-minute-second countdown, a subscribe
 * button and a looping advertisement carousel with dot indicators. onCreate loads the carousel
 * list, wires the views and starts a countdown from todayLesson.countdownSeconds. onResume asks
 * the server for the lesson status and then restarts the countdown, opens another route or fetches
 * a play token. When the countdown ends normally, or the status calls for it, jumpPlayToken opens
 * a web view and finishes this activity. Carousel state (pageCount, courses and the pending report
 * and scroll runnables) lives on the main-thread handler and is torn down by resetAdvertise,
 * onStop and onDestroy.
 */
package com.zenvetia.jixiang.study

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.course.api.CourseRecord
import com.zenvetia.jixiang.study.body.LessonIdRequestBody
import com.zenvetia.jixiang.study.body.SubscribeCourseBody
import com.zenvetia.jixiang.study.response.TodayLesson
import com.zenvetia.jixiang.user.request.UploadAdvertiseRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.therouter.TheRouter
import app.mivoDor.ViewTouchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.study.AdvertiseStepClickListener
import app.study.BannerAdapter
import app.study.ReportCourseShowRunnable
import app.study.StatusCourseClickListener
import app.study.StatusPageListener
import api.CourseService
import toast.ToastUtil
import network.ServiceFactory
import app.net.api.AppApiService
import course.AppStorage

class StudyCourseStatusActivity : BaseTitleActivity() {
    /**
     * Returned as the page title and also passed as the web view title in jumpPlayToken.
     */
    @JvmField var pageTitleText: String = ""
    private val courseService =
        ServiceFactory.create(CourseService::class.java, "https://api-app.example/")
    private val appApiService =
        ServiceFactory.create(AppApiService::class.java, "https://api-app.example/")
    private lateinit var hourView: TextView
    private lateinit var minuteView: TextView
    private lateinit var secondView: TextView
    lateinit var advertiseViewPager: ViewPager2
    lateinit var advertiseIndicator: LinearLayout

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 4 dp gives
     * 11.5 → 11 and 10 dp gives 28.0 → 28.
     */
    fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * The countdown, the lesson-status lookup in onResume and the play-token jump after the
     * countdown all depend on this value and are skipped while it is null.
     */
    @JvmField var todayLesson: TodayLesson? = null

    /**
     * Passed unchanged to getPlayToken and may be null.
     */
    @JvmField var playTenantId: Long? = null

    override fun getPageTitle(): String {
        return pageTitleText
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_course_not_started
    }

    private var pageListener: StatusPageListener? = null
    private var autoScrollRunnable: Runnable? = null
    private var reportRunnable: ReportCourseShowRunnable? = null
    /**
     * startAutoScroll uses this count to refuse to loop zero or one page.
     */
    private var pageCount: Int = 0
    /**
     * Kept so onResume can map the looping pager position back to a course with position % size.
     */
    private var courses: List<CourseRecord> = emptyList()
    /**
     * Runs both the delayed report and the auto-scroll runnables, so both must be removed through
     * this same handler.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * scheduleCourseReport skips ids in this set, and onStop clears it so the same courses can be
     * reported again after the activity returns.
     */
    val shownCourseIds = linkedSetOf<Long>()
    /**
     * Sends nothing for id 0. The tenant id comes from the stored user_info parcel, or is 0 when
     * none is stored. The response is observed with an empty callback, so its result is ignored.
     */
    fun reportAdvertise(advertisementId: Long, type: String) {
        if (advertisementId == 0L) {
            return
        }
        val mmkv = AppStorage.store
        val userInfo = mmkv.decodeParcelable("user_info", UserInfoResponseBody::class.java)
        val body = UploadAdvertiseRequestBody(
            id = advertisementId,
            type = type,
            tenantId = userInfo?.tenantId ?: 0L
        )
        appApiService.reportAdvertise(body).observe(this) {}
    }

    fun scheduleCourseReport(courseId: Long) {
        // A pending report is cancelled even when the new id is then rejected. At most one report
        // waits, so only a page that stays visible for a full second gets reported.
        reportRunnable?.let(handler::removeCallbacks)
        if (courseId == 0L || shownCourseIds.contains(courseId)) return
        reportRunnable = ReportCourseShowRunnable(this, courseId)
        handler.postDelayed(reportRunnable!!, 1000L)
    }

    fun startAutoScroll() {
        // A single page has nothing to scroll to, and a finishing activity must not post new work.
        if (pageCount <= 1 || isFinishing) return
        // Removing the old runnable first keeps at most one self-reposting loop alive.
        stopAutoScroll()
        autoScrollRunnable = object : Runnable {
            override fun run() {
                // Each tick advances one page with animation and reposts itself 3000 ms later, so
                // scrolling continues until stopAutoScroll removes it.
                advertiseViewPager.setCurrentItem(advertiseViewPager.currentItem + 1, true)
                handler.postDelayed(this, 3000L)
            }
        }
        handler.postDelayed(autoScrollRunnable!!, 3000L)
    }

    fun stopAutoScroll() {
        autoScrollRunnable?.let(handler::removeCallbacks)
        autoScrollRunnable = null
    }

    /**
     * Clears all carousel state so a new response can install a fresh adapter without an old page
     * callback, report or scroll loop still acting on the pager.
     */
    fun resetAdvertise() {
        stopAutoScroll()
        reportRunnable?.let(handler::removeCallbacks)
        reportRunnable = null
        pageListener?.let(advertiseViewPager::unregisterOnPageChangeCallback)
        pageListener = null
        advertiseViewPager.adapter = null
        pageCount = 0
        courses = emptyList()
    }


    /**
     * The dot at position becomes 10 dp wide and opaque white. Every other dot is 4 dp wide and
     * half-transparent white, and all dots are 4 dp tall with 4 dp corners.
     */
    fun updateIndicator(position: Int) {
        repeat(advertiseIndicator.childCount) { index ->
            val view = advertiseIndicator.getChildAt(index)
            val selected = index == position
            // The cast requires each child to have been added with LinearLayout.LayoutParams, as
            // onCreate does.
            view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                width = dpToPx(if (selected) 10 else 4)
                height = dpToPx(4)
            }
            view.background = GradientDrawable().apply {
                setColor(
                    Color.parseColor(
                        if (selected) "#FFFFFFFF" else "#80FFFFFF"
                    )
                )
                cornerRadius = dpToPx(4).toFloat()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tvSub = findViewById<TextView>(R.id.tv_subscribe)
        hourView = findViewById<TextView>(R.id.tv_hh)
        minuteView = findViewById<TextView>(R.id.tv_mm)
        secondView = findViewById<TextView>(R.id.tv_ss)
        val advertising = findViewById<FrameLayout>(R.id.fl_course_not_started_advertise)
        advertiseViewPager = findViewById<ViewPager2>(R.id.vp_course_not_started_advertise)
        advertiseIndicator =
            findViewById<LinearLayout>(R.id.ll_course_not_started_advertise_indicator)
        // Both the carousel and its dots stay hidden until the advertisement list arrives.
        advertising.setVisibility(View.GONE)
        advertiseIndicator.setVisibility(View.GONE)
        val userInfo = AppStorage.store.decodeParcelable(
            "user_info",
            UserInfoResponseBody::class.java
        )
        val tenantId = userInfo?.tenantId ?: 0L
        val serviceVideoAdvertise =
            appApiService.listAdvertisements(
                position = 9,
                tenantId = tenantId
            )
        serviceVideoAdvertise.observe(this) { response ->
                val responseCourses = response.data ?: emptyList<CourseRecord>()
                // A failed request, a null list and an empty list all end the same way: old
                // carousel state is cleared and both views are hidden.
                if (!response.isSuccess || responseCourses.isEmpty()) {
                    resetAdvertise()
                    // 广告页面隐藏
                    advertising.setVisibility(View.GONE)
                    // 指示器隐藏
                    advertiseIndicator.setVisibility(View.GONE)
                    return@observe
                }
                // 广告页面显示
                advertising.setVisibility(View.VISIBLE)
                // 指示器显示
                advertiseIndicator.setVisibility(if (responseCourses.size > 1) View.VISIBLE else View.GONE)
                // Resetting before installing the new adapter stops a repeated response from
                // stacking page callbacks or scroll loops.
                resetAdvertise()
                val adapter = BannerAdapter(4).apply {
                    setNewInstance(responseCourses.toMutableList())
                }
                advertiseViewPager.adapter = adapter
                adapter.setOnItemClickListener(StatusCourseClickListener(this))
                pageCount = responseCourses.size
                courses = responseCourses
                // The first course is shown first, so its view is reported after one second; a
                // null id becomes 0 and is skipped.
                scheduleCourseReport(responseCourses.first().id ?: 0)
                // With one course, the dots, page listener, touch listener and auto-scroll are all
                // skipped.
                if (responseCourses.size == 1) {
                    // 只有一个banner不显示指示器
                    return@observe
                }
                val indicatorCount = responseCourses.size
                // Old dots are removed so a shorter new list does not keep extra dots.
                advertiseIndicator.removeAllViews()
                repeat(indicatorCount) { index ->
                    advertiseIndicator.addView(
                        View(this).apply {
                            setOnClickListener(
                                AdvertiseStepClickListener(this@StudyCourseStatusActivity, indicatorCount, index)
                            )
                        },
                        LinearLayout.LayoutParams(dpToPx(4), dpToPx(4)).apply {
                            // Only the first dot has no leading margin, so neighbouring dots sit 4
                            // dp apart.
                            marginStart = if (index == 0) 0 else dpToPx(4)
                        }
                    )
                }
                updateIndicator(0)

                // The start position is a multiple of the list size, so position % size is 0 and
                // the first course matches dot 0 and the first report. With 3 courses, 1073741823
                // divides evenly and is used as is; with 2 it leaves 1, giving 1073741822.
                advertiseViewPager.setCurrentItem(1073741823 - 1073741823 % responseCourses.size, false)
                // Kept in pageListener so resetAdvertise can unregister it.
                pageListener = StatusPageListener(this, responseCourses)
                advertiseViewPager.registerOnPageChangeCallback(pageListener!!)
                advertiseViewPager.setOnTouchListener(ViewTouchListener(1, this))
                startAutoScroll()
            }

        tvSub.setOnClickListener {
            val body = SubscribeCourseBody(1)
            // On success the button turns grey, reads as subscribed and stops taking clicks; a
            // failed response leaves it unchanged so it can be tapped again.
            courseService.subscribeCourse(body).observe(this) { response ->
                if (response.isSuccess) {
                    ToastUtil.show("订阅成功")
                    tvSub.setBackgroundResource(R.drawable.study_my_course_class_unsubscribe_bg)
                    tvSub.setTextColor(Color.parseColor("#CCCCCC"))
                    tvSub.setText("已订阅")
                    tvSub.isClickable = false
                }
            }
        }
        var logMessage = "anyObject:" + todayLesson
        if (!TextUtils.isEmpty(logMessage) && !TextUtils.isEmpty("kxl")) {
            // Logcat truncates long lines, so the message is written in 3072-character parts
            if (logMessage.length.toLong() > 3072) {
                // Logs 3072-character chunks and then the remainder: a 7000-character message logs
                // 3072, 3072 and then 856 characters.
                while (logMessage.length > 3072) {
                    val part = logMessage.substring(0, 3072)
                    logMessage = logMessage.substring(3072)
                    Log.d("kxl", part)
                }
            }
            Log.d("kxl", logMessage)
        }
        // The first countdown starts only when both todayLesson and its countdownSeconds are
        // non-null; onResume may then replace it with one based on server time.
        todayLesson?.let {
            it.countdownSeconds?.let { seconds ->
                startCountDown(seconds.toLong())
            }
        }
    }

    /**
     * Emits countdownSeconds down to 0 once a second, e.g. 3, 2, 1, 0, and completes after the
     * final one-second delay. The previous job is cancelled first, so only one countdown drives
     * the text views.
     */
    private fun startCountDown(countdownSeconds: Long) {
        countDownJob?.cancel()
        countDownJob = null
        // The job runs in a new main-thread scope that is not tied to the activity lifecycle, so
        // only cancelling countDownJob stops it.
        countDownJob = flow<Long> {
            for (time in countdownSeconds downTo 0) {
                currentCoroutineContext().ensureActive()
                emit(time)
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { }
            .onCompletion {
                // A non-null cause means the flow was cancelled, by a restart or onDestroy, or
                // failed; only a countdown that reached its end opens the play token.
                if (it != null) {
                    return@onCompletion
                }
                todayLesson?.let { todayLesson ->
                    jumpPlayToken("${todayLesson.id}", playTenantId)
                }
            }
            .onEach {
                currentCoroutineContext().ensureActive()
                if (it == 0L) {
                    hourView.text = "00"
                    minuteView.text = "00"
                    secondView.text = "00"
                } else {
                    // Splits the seconds into hours, minutes and seconds: 3661 gives 1, 1, 1.
                    val h = (it / 3600).toInt()
                    val m = (it / 60 % 60).toInt()
                    val s = (it % 60).toInt()
                    val d = h / 24
                    var hour = h
                    var minute = m
                    // the shown time is one second less than the remaining value
                    var sec = s - 1
                    // Borrows when the shown second goes below zero: 3661 shows 01:01:00, 60 shows
                    // 00:00:59 and 3600 shows 00:59:59.
                    if (sec < 0) {
                        minute--
                        if (minute < 0) {
                            hour--
                            sec = 59
                            minute = 59
                        } else {
                            sec = 59
                        }
                    }
                    // Pads single digits with a leading zero; hours are not capped at 24, so 90000
                    // seconds shows 24:59:59.
                    val strHour = if (hour < 10) "0$hour" else hour.toString()
                    val strMin = if (minute < 10) "0$minute" else minute.toString()
                    val strSec = if (sec < 10) "0$sec" else sec.toString()
                    hourView.text = strHour
                    minuteView.text = strMin
                    secondView.text = strSec
                }
            }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun onDestroy() {
        // Cancelling the countdown here makes onCompletion see a cause, so it skips the jump.
        resetAdvertise()
        countDownJob?.cancel()
        countDownJob = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Restarts what onStop stopped: the report for the page now shown and the auto-scroll
        // loop.
        if (courses.isNotEmpty()) {
            scheduleCourseReport(courses[advertiseViewPager.currentItem % courses.size].id ?: 0)
            startAutoScroll()
        }
        todayLesson?.let { todayLesson ->
            courseService.getLessonStatus(LessonIdRequestBody(todayLesson.id))
                .observe(this) { response ->
                    if (!response.isSuccess || response.data == null) {
                        return@observe
                    }
                    when (response.data?.roomStatus) {
                        1 -> {
                            // Both times are integer-divided by 1000 before subtracting: 10500 and
                            // 8200 give 10 - 8 = 2, so the countdown restarts from 2.
                            val diff =
                                (response.data?.startTimeValue ?: 0L) / 1000 - (response.data?.serverTime ?: 0L) / 1000
                            // With less than one second left, the play token opens right away
                            // instead of counting down.
                            if (diff >= 1) {
                                startCountDown(diff)
                            } else {
                                jumpPlayToken("${todayLesson.id}", playTenantId)
                            }
                        }

                        4 -> {
                            TheRouter.build("http://zenvetia.com/studyVideoGeneration").navigation(this)
                            finish()
                        }

                        else -> {
                            // Any other status goes straight to the play token.
                            jumpPlayToken("${todayLesson.id}", playTenantId)
                        }
                    }
                }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the scroll loop and the pending report while the screen is not visible, and clears
        // shownCourseIds so onResume reports the current course again.
        stopAutoScroll()
        reportRunnable?.let(handler::removeCallbacks)
        reportRunnable = null
        shownCourseIds.clear()
    }

    private var countDownJob: Job? = null

    private fun jumpPlayToken(courseId: String, playTenantId: Long?) {
        // A showing loading dialog is taken as a request in flight, so a second call from the
        // countdown or from onResume is dropped.
        if (loadingDialog?.isShowing == true) {
            return
        }
        if (!isFinishing) {
            loadingDialog?.show()
        }
        // The dialog is dismissed on every response. A failed call or missing data keeps this
        // screen, while success opens the web view with the student URL, this page's title and a
        // watermark, then finishes.
        courseService.getPlayToken(courseId, playTenantId).observe(this) { response ->
                loadingDialog?.dismiss()
                if (!response.isSuccess) {
                    return@observe
                }
                if ((response.data) == null) {
                    return@observe
                }
                TheRouter.build("http://zenvetia.com/jixiang/webview").withString("loadUrl", (response.data)?.studentH5URL).withString("loadTitle", pageTitleText).withBoolean("isVisibleWatermark", true).navigation(this)
                finish()
            }
    }

}
