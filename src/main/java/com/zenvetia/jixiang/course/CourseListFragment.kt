/*
 * Shows a course list screen through Jetpack Compose inside a fragment. onCreateView builds a
 * course API client and returns a ComposeView. The view's content keeps the fetched list in
 * remembered state and starts one observation of the list request. It renders CourseListUI once
 * data has arrived, and an empty-state image with text before that. Sample CourseItem and
 * CourseListResponseBody values are also built locally from fixed strings.
 */
package com.zenvetia.jixiang.course

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import api.CourseApi
import com.zenvetia.jixiang.course.api.CourseItem
import com.zenvetia.jixiang.course.api.CourseListResponseBody
import network.createApi

class CourseListFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // 假数据
        // 第一个推荐的课程列表
        val courseItem1 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "0")
        val courseItem2 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "8888")
        val courseItem3 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "7777")
        val courseItem4 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "6666")
        val courseItem5 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "5555")
        val courseItem6 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "4444")
        // Six sample items; this list is shared by the first and third sample bodies below.
        val temp1 = arrayListOf(courseItem1, courseItem2, courseItem3, courseItem4, courseItem5, courseItem6)
        // 第二个书法的课程列表
        val courseItem7 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "1111")
        val courseItem8 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "0")
        val courseItem9 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "3333")
        val courseItem10 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "4444")
        val courseItem11 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "5555")
        val courseItem12 = CourseItem("0", "imageurl", "老学员限时营养课程", "1234", "0", "6666")
        // Second sample list of six items, shared by the second and fourth sample bodies.
        val temp2 = arrayListOf(courseItem7, courseItem8, courseItem9, courseItem10, courseItem11, courseItem12)
        // 全部课程的列表
        val courseListResponseBody1 = CourseListResponseBody(false, 1, "推荐", temp1)
        val courseListResponseBody2 = CourseListResponseBody(false, 2, "书法", temp2)
        val courseListResponseBody3 = CourseListResponseBody(false, 3, "国画", temp1)
        val courseListResponseBody4 = CourseListResponseBody(false, 4, "古筝", temp2)
        val temp3 = arrayListOf(courseListResponseBody1, courseListResponseBody2, courseListResponseBody3, courseListResponseBody4)


        // 初始化api
        val courseApi = createApi(CourseApi::class.java, "https://api.example/")
        // requireContext throws if the fragment is not attached, but onCreateView runs while it is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // The state starts as null, so the first composition shows the empty layout until
                // a response is accepted. Because of remember, the value survives recompositions.
                val courseListState = remember { mutableStateOf<List<CourseListResponseBody>?>(null) }
                // With Unit as its key, the effect runs once when this content enters composition.
                // The observer is therefore registered once, not on every recomposition.
                LaunchedEffect(Unit) {
                    // Observing with viewLifecycleOwner ties delivery to the fragment's view
                    // lifecycle, so callbacks stop once that view is destroyed.
                    courseApi.getCourseList().observe(viewLifecycleOwner) { baseResponse ->
                        if (baseResponse.isSuccess() && !baseResponse.data.isNullOrEmpty()) {
                            // Only a successful response with a non-empty list replaces the state.
                            // A failure or an empty list leaves the previous value, so a screen
                            // that has never received data keeps showing the empty page.
                            courseListState.value = baseResponse.data
                            Log.d("CourseListFragment", "courseListResponseBody = ${baseResponse.data}")
                        }
                    }
                }

                // Reading the state here subscribes this composable, so assigning a new list above
                // triggers recomposition with CourseListUI.
                val courseListResponseBody = courseListState.value
                if (courseListResponseBody != null) {
                    CourseListUI(courseListResponseBody)
                } else {
                    // 显示空页面或者加载状态
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                            .wrapContentSize(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The inner column keeps the image and text centred horizontally as one
                        // group, which the outer column then centres on screen.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = com.qingzhou.platform.R.mipmap.image_empty_no_course),
                                contentDescription = ""
                            )
                            Text(
                                text = "暂无内容",
                                fontSize = 14.sp,
                                color = Color(0xFF999999),
                                fontWeight = FontWeight(400)
                            )
                        }
                    }
                }

            }
        }
    }

    companion object {
        /**
         * These keys are read from the fragment arguments in onCreate.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
