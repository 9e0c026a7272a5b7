/*
 * Renders a two-pane course catalog, with category tabs on the left and the chosen category's
 * courses on the right. Two remembered states, the selected tab index and the shown course list,
 * are both keyed to the incoming list, so passing in a new list resets them to the first category.
 * Tapping a tab writes both states, and that recomposes the right pane. Tapping a course's button
 * starts CourseActivity with the course id and learner count as extras.
 */
package com.zenvetia.jixiang.course

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.course.api.CourseItem
import com.zenvetia.jixiang.course.api.CourseListResponseBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.tencent.liteav.superplayer.utils.IntentUtils
import course.AppStorage

@SuppressLint("UnrememberedMutableState")
@Composable
fun CourseListUI(courseListResponseBodyList: List<CourseListResponseBody>) {
    // Reads the stored user info under the key "user_info"; when nothing is stored the result is
    // null, and the safe call on the next line makes isMember null too.
    val mineUserInfo: UserInfoResponseBody? = AppStorage.store.decodeParcelable("user_info", UserInfoResponseBody::class.java)
    val isMember = mineUserInfo?.isMember

    val selectedIndexState = remember { mutableStateOf(0) }
    // Remembered per list: keeps the chosen category's courses across recompositions
    val courseListState = remember(courseListResponseBodyList) { mutableStateOf<List<CourseItem>?>(null) }
    // Seeds the right pane with the first category's courses on first composition and after each
    // new list. This requires a non-empty list, because indexing [0] on an empty list throws
    // IndexOutOfBoundsException.
    if (courseListState.value == null) courseListState.value = courseListResponseBodyList[0].courseList

    // Tab labels are rebuilt on every recomposition, one per category, in the same order as
    // courseListResponseBodyList, so a tab index is also an index into that list.
    val rightTopTabList = ArrayList<String>()
    for (item in courseListResponseBodyList) {
        rightTopTabList.add(item.categoryName)
    }

    val context = LocalContext.current
    Surface(modifier = Modifier.fillMaxSize(), color = androidx.compose.ui.graphics.Color.White) {
        Column(modifier = Modifier.fillMaxWidth()) {
            val selectedTabIndexState = remember(courseListResponseBodyList) { mutableStateOf(0) }
            Row(modifier = Modifier.fillMaxWidth()) {
                LazyColumn {
                    items(rightTopTabList.size) {
                        // it is the tab's position; for example, with three categories and index 1
                        // selected, only the second row gets the grey background, the red bar and
                        // the red label.
                        val selected = it == selectedTabIndexState.value
                        Row(modifier = Modifier
                            .width(80.dp)
                            .height(50.dp)
                            .background(if (selected) Color(0xFFF6F7F9) else androidx.compose.ui.graphics.Color.White)
                            .clickable(onClick = {
                                selectedTabIndexState.value = it
                                courseListState.value = courseListResponseBodyList[it].courseList
                            }), verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A thin vertical bar marks the selected tab; it stays transparent on
                            // unselected tabs so each label keeps the same left offset.
                            Box(
                                Modifier
                                    .width(4.dp)
                                    .height(14.dp)
                                    .background(if (selected) Color(ContextCompat.getColor(context, R.color.EE3B4A)) else androidx.compose.ui.graphics.Color.Transparent)
                            )
                            Spacer(modifier = Modifier.padding(horizontal = 5.dp))
                            Text(text = rightTopTabList[it], color = if (selected) Color(ContextCompat.getColor(context, R.color.EE3B4A)) else Color(0xFF666666))
                        }
                    }
                }
                Surface(
                    color = Color(0xFFF6F7F9)
                ) {
                    LazyColumn(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 5.dp, end = 10.dp)) {
                        val courseList = courseListState.value!!
                        items(courseList.size, itemContent = {
                            val courseListItem = courseList[it]
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(androidx.compose.ui.graphics.Color.White)
                                .padding(start = 5.dp, end = 5.dp), verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Coil loads the cover asynchronously from coverImage and
                                // stretches it to fill a fixed 100 by 100 dp box, whatever its
                                // aspect ratio.
                                AsyncImage(
                                    model = courseListItem.coverImage,
                                    contentDescription = null,
                                    modifier = Modifier.width(100.dp).height(100.dp),
                                    contentScale = ContentScale.FillBounds,
                                )
                                Spacer(modifier = Modifier.padding(horizontal = 5.dp))
                                Column(modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .padding(top = 10.dp, bottom = 10.dp)) {
                                    Text(text = courseListItem.name, color = Color(0xFF1D2129), fontSize = 16.sp)
                                    Spacer(modifier = Modifier.padding(10.dp))
                                    Text(text = "${courseListItem.learnNum}人学习中", color = Color(0xFF86909C), fontSize = 14.sp)
                                    // The weighted spacer takes the leftover column height, which
                                    // pushes the price row to the bottom of the card.
                                    Spacer(modifier = Modifier.weight(1f))
                                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                        // Free means the price string is exactly "0". For example,
                                        // "0" shows the free label in orange with the claim
                                        // button, while "0.00" or "29" shows "￥0.00" or "￥29" in
                                        // red with the study button.
                                        val isFree = courseListItem.price == "0"
                                        val lastText = if (isFree) "限时免费" else "￥${courseListItem.price}"
                                        Text(text = lastText, color = if (isFree) Color(ContextCompat.getColor(context, R.color.FFFF8711)) else Color(ContextCompat.getColor(context, R.color.EE3B4A)), fontSize = 18.sp)
                                        Spacer(modifier = Modifier.weight(1f))
                                        val btnText = if (isFree) "立即领取" else "学习"
                                        val btnContentColor = if (isFree) Color(0xFFFF7333) else Color(ContextCompat.getColor(context, R.color.EE3B4A))
                                        // Acts as the button; its color follows btnContentColor,
                                        // and contentColor sets the default tint for the icon
                                        // inside.
                                        Surface(modifier = Modifier
                                            .padding(0.dp)
                                            .clickable {
                                                // The intent is built on the application context,
                                                // not the composable's LocalContext, and passes the
                                                // course id and learner count for the detail screen.
                                                val startCourseListIntent = Intent(BaseApplication.instance, CourseActivity::class.java)
                                                startCourseListIntent.putExtra("course_id", courseListItem.id)
                                                startCourseListIntent.putExtra("learn_num", courseListItem.learnNum)
                                                IntentUtils.safeStartActivity(BaseApplication.instance, startCourseListIntent)
                                            }, shape = RoundedCornerShape(5.dp), color = btnContentColor, contentColor = Color.White) {
                                            Row(modifier = Modifier
                                                .wrapContentSize()
                                                .padding(5.dp), verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                // The icon is sized to ButtonDefaults.IconSize so it
                                                // matches Material button icons; it takes its tint
                                                // from the Surface's white contentColor.
                                                Icon(
                                                    painter = painterResource(R.mipmap.icon_study),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(ButtonDefaults.IconSize)
                                                )
                                                Text(text = btnText, color = Color.White, fontSize = 12.sp)
                                            }
                                        }
                                    }
                                }
                            }
                            Divider(modifier = Modifier.height(5.dp), color = Color(0xFFF6F7F9))
                        })
                    }
                }
            }
        }
    }

}
