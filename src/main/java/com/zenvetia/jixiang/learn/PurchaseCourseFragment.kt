package com.zenvetia.jixiang.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.CourseApi
import app.mivoDor.RefreshListener
import com.therouter.TheRouter
import com.zenvetia.jixiang.learn.api.CourseItem
import com.zenvetia.jixiang.learn.api.CourseListRequestBody
import network.ServiceFactory
import toast.ToastUtil

/**
 * 正式课: the user's purchased classes (course type 2), listed the way PublicCourseFragment lists
 * the public ones. A class that is on (classStatus 1 or 2) opens StudyActivity.
 */
class PurchaseCourseFragment : Fragment() {

    private val registryListener: RefreshListener = object : RefreshListener {
            override fun onRefresh(refreshLayout: SwipeRefreshLayout) {
                this@PurchaseCourseFragment.refreshLayout = refreshLayout
            }

            override fun onLoadMore(layout: NavController) {
                navController = layout
            }
        }

    init {
        ObserverRegistry.observers.add(registryListener)
    }

    private var refreshLayout: SwipeRefreshLayout? = null
    private var navController: NavController? = null
    private val courseApi = ServiceFactory.create(CourseApi::class.java, "https://api-app.example/")
    private val courses = mutableStateOf<List<CourseItem>>(emptyList())
    private val listState = LazyListState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val nav = navController
                if (courses.value.isEmpty() && nav != null) {
                    PublicEmptyCourseUI(nav)
                } else {
                    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp), state = listState) {
                        items(courses.value) { course -> CourseRow(course) }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCourses()
    }

    override fun onResume() {
        super.onResume()
        // The shared refresh layout is pulled only when this page's list is at its top.
        refreshLayout?.setOnChildScrollUpCallback(
            app.callbacks.RefreshListener { _: SwipeRefreshLayout, _: View? -> isResumed && (listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0) })
    }

    override fun onDestroy() {
        ObserverRegistry.observers.remove(registryListener)
        super.onDestroy()
    }

    @androidx.compose.runtime.Composable
    private fun CourseRow(course: CourseItem) {
        Column(
            Modifier.padding(vertical = 6.dp).fillMaxWidth()
                .background(Color.White, RoundedCornerShape(4.dp))
                .clickable {
                    if (course.classStatus in 1..2) {
                        TheRouter.build("http://zenvetia.com/StudyActivity")
                            .withParcelable("courseBody", course)
                            .navigation()
                    } else {
                        ToastUtil.show("课程已过期，请联系班主任老师处理")
                    }
                }
                .padding(12.dp)
        ) {
            Text(course.name ?: "", color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight(700), maxLines = 1)
            if (!course.className.isNullOrEmpty()) Text(course.className, color = Color(0xFF666666), fontSize = 14.sp)
            if (!course.startTime.isNullOrEmpty()) Text("${course.startTime} 开课", color = Color(0xFF666666), fontSize = 14.sp)
            if (!course.classStatusDesc.isNullOrEmpty()) {
                Text(
                    "（${course.classStatusDesc}）",
                    color = if (course.classStatus == 1) Color(0xFFFF8711) else Color(0xFF999999),
                    fontSize = 14.sp
                )
            }
        }
    }

    private fun loadCourses() {
        courseApi.getCourseList(CourseListRequestBody(2)).observe(viewLifecycleOwner) {
            courses.value = if (it.isSuccess && !it.data.isNullOrEmpty()) it.data!! else emptyList()
            refreshLayout?.isRefreshing = false
        }
    }

    /** Pull-to-refresh on this page (CourseRefreshListener). */
    fun refreshCourses() {
        if (view == null) return
        refreshLayout?.isRefreshing = true
        loadCourses()
    }

    companion object {
        /** Page of this fragment in LearnFragment's pager. */
        const val PAGE_INDEX: Int = 1
    }
}
