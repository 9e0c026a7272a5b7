/*
 * Shows the user's public courses as a Compose list inside a ComposeView, loaded from the course
 * API, and routes taps on courses and today's lessons to other screens. The SwipeRefreshLayout and
 * NavController are not created here: a listener added to ObserverRegistry at construction
 * receives them, and PublicCourseUI reads both directly, so they must arrive before the first
 * composition. onCreateView composes initCourseList first, which creates the Compose list state,
 * and then PublicCourseUI, which starts the first load and picks the empty or list UI. loadCourses
 * writes each result both to the plain courseList field and to that state, and stops the refresh
 * spinner. Later loads come from pull-to-refresh, the phone-binding event and every resume after
 * the first.
 */
package com.zenvetia.jixiang.learn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.compose.rememberAsyncImagePainter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.learn.api.CourseListRequestBody
import com.zenvetia.jixiang.study.response.TodayLesson
import com.therouter.TheRouter
import api.CourseApi
import loading.LoadingDialog
import kotlinx.coroutines.delay
import app.mivoDor.RefreshListener
import app.callbacks.PublicCourseCallback
import androidx.navigation.NavController
import network.ServiceFactory
import api.PlayTokenApi
import toast.ToastUtil
import java.util.Collections

/**
 * 公开课
 */
class PublicCourseFragment : Fragment() {

    /**
     * Neither callback loads data; each only keeps the reference it is handed. onRefresh stores
     * the swipe layout and onLoadMore stores the nav controller, and these become the lateinit
     * fields read later.
     */
    private val registryListener: RefreshListener = object : RefreshListener {
            override fun onRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
                this@PublicCourseFragment.refreshLayout = swipeRefreshLayout
            }

            override fun onLoadMore(navController: NavController) {
                this@PublicCourseFragment.navController = navController
            }
        }

    /**
     * The listener is registered while the fragment is constructed, before any view exists, so the
     * host can hand over the refresh layout and nav controller early; onDestroy removes it again.
     */
    init {
        ObserverRegistry.observers.add(registryListener)
    }

    /**
     * 导航控制器
     */
    private lateinit var navController: NavController

    /**
     * 刷新控件
     */
    private lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * 加载提醒框框
     */
    private var dialog: LoadingDialog? = null

    /**
     * 是否resume过
     */
    private var hasResumed = false

    /**
     * 课程列表
     */
    lateinit var mutableCourseList: MutableState<List<CourseItem>>

    /**
     * 课程列表接口
     */
    private val courseApi = ServiceFactory.create(CourseApi::class.java, "https://api-app.example/")

    /**
     * 播放token接口
     */
    private val playTokenApi = ServiceFactory.create(PlayTokenApi::class.java, "https://api-app.example/")

    /**
     * 课程列表
     */
    private var courseList: List<CourseItem> = Collections.emptyList()

    /**
     * A 60×22 dp orange badge with only its bottom-left corner rounded, so it sits flush when
     * aligned to a card's top-end corner.
     */
    @Composable
    private fun LastStudyTag(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .size(60.dp, 22.dp)
                .background(Color(0xFFFF8711), RoundedCornerShape(0.dp, 0.dp, 0.dp, 12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "上次学习",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * One row of today's lessons. A tap chooses its target by roomStatus: 1 opens the
     * course-status page with the lesson object and a status string of "1"; 4 opens the
     * video-generation page; any other value fetches a play token through jumpPlayToken, using the
     * lesson id as a string.
     */
    @Composable
    private fun PublicTodayCourseCard(
        lesson: TodayLesson,
        classId: Long? = null,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        context: Context
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 10.dp)
                .fillMaxWidth()
                .clickable {
                    if (lesson.roomStatus == 1) {
                        val navigator = TheRouter.build("http://zenvetia.com/studyCourseStatus")
                            .withString("title", "课程未开始")
                            .withString("courseStatus", "1")
                            .withObject("anyObject", lesson)
                        // classId is attached only when present, so the target page receives no
                        // key at all rather than a null value.
                        if (classId != null) {
                            navigator.withLong("classId", classId)
                        }
                        navigator.navigation()
                    } else if (lesson.roomStatus == 4) {
                        TheRouter.build("http://zenvetia.com/studyVideoGeneration").navigation()
                    } else {
                        jumpPlayToken(lesson.id.toString(), lesson.lessonName, classId)
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "今日课程：",
                color = Color(ContextCompat.getColor(context, R.color.FFFF8711)),
                fontSize = 16.sp,
                fontWeight = FontWeight(400)
            )
            // When the lesson name is null, no name text is composed and the "go study" label
            // follows the title directly.
            val lessonName = lesson.lessonName
            if (lessonName != null) {
                val scrollState = rememberScrollState()
                // 课程名过长时循环滚动展示
                LaunchedEffect(lessonName) {
                    // maxValue is above zero only when the name is wider than the space the weight
                    // gives it, so short names never start the loop. The check runs once per
                    // lessonName. Each cycle lasts about 4.5 s: a 3 s scroll to the end, a 1 s
                    // pause, a jump back to the start and a 0.5 s pause. The loop ends only when
                    // the effect leaves composition or the name changes.
                    if (scrollState.maxValue > 0) {
                        while (true) {
                            scrollState.animateScrollTo(scrollState.maxValue, tween(3000))
                            delay(1000)
                            scrollState.scrollTo(0)
                            delay(500)
                        }
                    }
                }
                // weight(1f) fits the name between the title and the button, and horizontalScroll
                // lets the single line be wider than that slot, which is what gives scrollState a
                // positive maxValue.
                Text(
                    text = lessonName,
                    modifier = Modifier
                        .weight(1f)
                        .horizontalScroll(scrollState),
                    color = Color(ContextCompat.getColor(context, R.color.FFFF8711)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    maxLines = 1
                )
            }
            Text(
                text = " ▶ 去学习 ",
                modifier = Modifier.border(
                    1.dp,
                    Color(ContextCompat.getColor(context, R.color.FFFF8711)),
                    RoundedCornerShape(2.dp)
                ),
                color = Color(ContextCompat.getColor(context, R.color.FFFF8711)),
                fontSize = 15.sp,
                fontWeight = FontWeight(500)
            )
        }
    }

    /**
     * 获取播放地址并打开
     */
    private fun jumpPlayToken(lessonId: String, lessonName: String?, classId: Long?) {
        // A dialog that is already showing marks a request in flight, so repeated taps are
        // ignored. If no dialog was created (no context in onCreateView), this check never blocks
        // and nothing is shown.
        if (dialog?.isShowing == true) {
            return
        }
        dialog?.show()
        // The result is observed with the view's lifecycle, so it is not delivered after the view
        // is destroyed. The dialog is dismissed for every response, and navigation happens only on
        // success with non-null data; a failure closes the dialog and does nothing more.
        playTokenApi.getPlayToken(lessonId, classId)
            .observe(viewLifecycleOwner) { response ->
                dialog?.dismiss()
                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        // Opens the web page at the returned student H5 URL, titled with the
                        // lesson name and with the watermark turned on; passing the fragment to
                        // navigation ties the launch to it.
                        TheRouter.build("http://zenvetia.com/jixiang/webview")
                            .withString("loadUrl", data.studentH5URL)
                            .withString("loadTitle", lessonName)
                            .withBoolean("isVisibleWatermark", true)
                            .navigation(this@PublicCourseFragment)
                    }
                }
            }
    }

    /**
     * One course card. Tapping the upper row opens the study screen for courses whose classStatus
     * is 1 or 2 and shows an expiry toast for any other status. Today's lessons are listed under
     * the row, and a "last studied" tag is overlaid when latestRound is true.
     */
    @Composable
    fun CourseCard(
        course: CourseItem,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        context: Context
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        Card(
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Box {
                Column(modifier = Modifier.padding(6.dp)) {
                    Row(modifier = Modifier.clickable {
                        // The range covers only statuses 1 and 2; for example 0 or 3 shows the
                        // toast and does not navigate.
                        if (course.classStatus in 1..2) {
                            TheRouter.build("http://zenvetia.com/StudyActivity")
                                .withParcelable("courseBody", course)
                                .navigation()
                        } else {
                            ToastUtil.show("课程已过期，请联系班主任老师处理")
                        }
                    }) {
                        Box {
                            // The cover is loaded asynchronously only when coverImg has
                            // non-whitespace text; null, empty or whitespace-only values fall back
                            // to the bundled public-course image.
                            val painter: Painter =
                                if (course.coverImg != null && !course.coverImg.trim().isBlank()) {
                                    rememberAsyncImagePainter(course.coverImg)
                                } else {
                                    painterResource(R.mipmap.learn_public_course)
                                }
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.size(117.dp, 78.dp)
                            )
                            // The padding before background leaves a 4 dp margin inside the
                            // cover's corner, and the padding after it adds 2 dp of horizontal
                            // space inside the orange label.
                            Text(
                                text = "公开课",
                                modifier = Modifier
                                    .padding(end = 4.dp, bottom = 4.dp)
                                    .align(Alignment.BottomEnd)
                                    .background(
                                        Color(ContextCompat.getColor(context, R.color.FFFF8711)),
                                        RoundedCornerShape(2.dp)
                                    )
                                    .padding(horizontal = 2.dp),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(400),
                                textAlign = TextAlign.Center
                            )
                        }
                        Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp)) {
                            // Each line of course info, together with its spacer, appears only
                            // when its field is non-empty, so missing fields leave no gaps.
                            if (!course.name.isNullOrEmpty()) {
                                Text(
                                    text = course.name,
                                    color = Color(0xFF333333),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight(700),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            if (!course.startTime.isNullOrEmpty()) {
                                Spacer(modifier = Modifier.padding(top = 3.dp))
                                Text(
                                    text = "${course.startTime} 开课",
                                    color = Color(0xFF666666),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(400)
                                )
                            }
                            if (!course.categoryName.isNullOrEmpty()) {
                                Spacer(modifier = Modifier.padding(top = 3.dp))
                                Row {
                                    Text(
                                        text = course.categoryName,
                                        modifier = Modifier.weight(1f),
                                        color = Color(0xFF333333),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(400),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                    // Only classStatus 1 gets the orange status colour; 2 and
                                    // every other value stay grey.
                                    var statusColor = Color(0xFF999999)
                                    if (course.classStatus == 1) {
                                        statusColor = Color(ContextCompat.getColor(context, R.color.FFFF8711))
                                    }
                                    if (!course.classStatusDesc.isNullOrEmpty()) {
                                        Text(
                                            text = "（${course.classStatusDesc}）",
                                            color = statusColor,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight(400)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // The today's-lessons block appears only for a non-empty list. Each lesson is
                    // followed by a 0.5 dp divider, the last one included.
                    if (!course.todayLessonList.isNullOrEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0x08FF8711), RoundedCornerShape(4.dp))
                        ) {
                            course.todayLessonList.forEach { lesson ->
                                PublicTodayCourseCard(lesson, course.classId, launcher, context)
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 8.dp)
                                        .height(0.5.dp)
                                        .background(Color(0x0F000000))
                                )
                            }
                        }
                    }
                }
                // The explicit comparison with true treats a null latestRound as false. The tag
                // aligns to the top-end of the outer Box, above the card's content.
                if (course.latestRound == true) {
                    LastStudyTag(Modifier.align(Alignment.TopEnd))
                }
            }
        }
    }

    /**
     * A launcher that starts an activity for its result and ignores that result; it is remembered
     * for as long as the caller stays in composition.
     */
    @Composable
    private fun createOpenBrowserLauncher(): ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The launcher and context are obtained once here and shared by every card. The list state
     * comes from the caller so the pull-to-refresh check can read the same scroll position.
     */
    @Composable
    fun PublicCourseListUI(courseList: List<CourseItem>, rememberLazyListState: LazyListState) {
        val launcher = createOpenBrowserLauncher()
        val context = LocalContext.current
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .wrapContentHeight(Alignment.Top),
            state = rememberLazyListState,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(courseList) { course ->
                CourseCard(course, launcher, context)
            }
        }
    }

    /**
     * LaunchedEffect(Unit) runs the first load once each time this UI enters composition. The
     * scroll-up callback and trigger distance are set again on every recomposition, each time
     * replacing the previous callback. The callback reports true whenever the first item is not
     * fully at the top, and that blocks the pull gesture. For example, a list at index 0 with
     * offset 12 cannot be refreshed.
     */
    @Composable
    fun PublicCourseUI() {
        LaunchedEffect(Unit) {
            loadCourses(mutableCourseList)
        }
        val listState = rememberLazyListState()
        val gridState = rememberLazyGridState()
        // 列表未滚动到顶部时不触发下拉刷新
        refreshLayout.setOnChildScrollUpCallback(PublicCourseCallback(0) { _: SwipeRefreshLayout, _: View? ->
            listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0
        })
        refreshLayout.setDistanceToTriggerSync(300)
        // An empty list covers both the moment before the first response and a failed load,
        // because loadCourses maps failures to an empty list; in both cases the empty-course UI is
        // shown.
        if (mutableCourseList.value.isEmpty()) {
            PublicEmptyCourseUI(navController)
        } else {
            PublicCourseListUI(mutableCourseList.value, listState)
        }
    }

    /**
     * Must be composed before PublicCourseUI, because it assigns the lateinit mutableCourseList
     * that PublicCourseUI reads. The state is seeded from the courseList field, so a recreated
     * view shows the last loaded list at once instead of the empty UI.
     */
    @Composable
    fun initCourseList() {
        mutableCourseList = remember { mutableStateOf(courseList) }

        // 绑定手机号成功监听
        remember {
            // Wrapping the subscription in remember registers it only once per composition instead
            // of on every recomposition. It is bound to the view's lifecycle, and only a true
            // event triggers a refresh.
            LiveEventBus.get("event_bind_user_phone_success", Boolean::class.java)
                .observe(viewLifecycleOwner) { isSuccess ->
                    if (isSuccess) {
                        // 刷新列表
                        refreshCourses()
                    }
                }
        }
    }

    /**
     * 加载课程列表
     */
    fun loadCourses(packageLessons: MutableState<List<CourseItem>>?) {
        // The list is a successful response's data only when that data is non-empty; an error or
        // null data both yield an empty list. A null state argument updates only the field. The
        // spinner is stopped in every case.
        courseApi.getCourseList(CourseListRequestBody(1))
            .observe(viewLifecycleOwner) {
                val list: List<CourseItem> = if (it.isSuccess()) {
                    if (!it.data.isNullOrEmpty()) {
                        it.data
                    } else {
                        Collections.emptyList()
                    }
                } else {
                    Collections.emptyList()
                }
                // The field outlives the view and seeds the Compose state when the view is created
                // again.
                courseList = list
                packageLessons?.value = list
                refreshLayout.isRefreshing = false
            }
    }

    /**
     * 刷新课程列表
     */
    fun refreshCourses() {
        // Posting defers the work to the layout's UI-thread queue, so the spinner is switched on
        // and the load starts after the current pass.
        refreshLayout.post {
            refreshLayout.isRefreshing = true
            loadCourses(mutableCourseList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The loading dialog exists only when the fragment has a context at this point; otherwise
        // dialog stays null and jumpPlayToken runs without one.
        dialog = context?.run {
            LoadingDialog(this)
        }

        return ComposeView(inflater.context).apply {
            setContent {
                // The composition is disposed when the view tree's lifecycle is destroyed. Inside
                // this content, initCourseList must come before PublicCourseUI.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                initCourseList()
                PublicCourseUI()
            }
        }
    }

    override fun onDestroyView() {
        // Closing the dialog here keeps it from outliving the view; the object itself is kept
        // until onDestroy clears it.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Matches the registration in init, so the registry no longer holds this fragment after it
        // is destroyed.
        ObserverRegistry.observers.remove(registryListener)
        super.onDestroy()
        dialog = null
    }

    override fun onResume() {
        super.onResume()
        // The previous flag value is copied before the flag is set. The first resume therefore
        // never reloads, since the LaunchedEffect already loads, while every later resume reloads
        // once the state exists. For example, opening the page does not reload, but returning from
        // the study screen does.
        val hasResumed = hasResumed
        this.hasResumed = true
        if (hasResumed && this::mutableCourseList.isInitialized) {
            // 返回页面时重新加载课程列表
            this.loadCourses(mutableCourseList)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
