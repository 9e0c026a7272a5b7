/*
 * Renders a course detail screen in Compose and starts the purchase flow for it. CourseUI wraps
 * CourseContent in a Scaffold whose back button uses the activity's back dispatcher. CourseContent
 * shows a scrollable column with the cover, a VIP strip for non-members, the learner count, an
 * intro header and the detail image. On top of that column it overlays one of three bottom bars,
 * chosen by price and membership. Only the paid, non-member bar places orders: it checks a stored
 * binding flag, routes to a binding page when needed, then calls payOrder, which posts the order
 * and hands any returned payment parameters to the WeChat SDK.
 */
package com.zenvetia.jixiang.course

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import coil.compose.AsyncImage
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication
import com.zenvetia.jixiang.course.api.CourseDetailResponseBody
import com.zenvetia.jixiang.course.api.CoursePayOrderRequestBody
import com.zenvetia.jixiang.member.MemberActivity
import com.zenvetia.jixiang.utils.awaitBindUserSuccess
import com.tencent.liteav.superplayer.utils.IntentUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import kotlinx.coroutines.launch
import network.ServiceFactory
import toast.ToastUtil
import api.CourseApi
import course.AppStorage

/**
 * Bottom bar for a paid course when the user is not a member. The CourseActivity is passed through
 * to payOrder, which uses it as the lifecycle owner for observing the order response.
 */
@Composable
private fun BottomBarCase1(courseDetail: CourseDetailResponseBody, context: CourseActivity) {

    // The bind-then-pay path runs in this scope. It is tied to the composition, so the pending
    // wait is cancelled if the bar leaves the screen.
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 弹性占位，把按钮推到右侧
        Spacer(modifier = Modifier.weight(1f))

        // An empty spacer with 5dp padding on every side adds a fixed gap of about 10dp between
        // the flexible space and the button.
        Spacer(modifier = Modifier.padding(5.dp))

        // 定义按钮的形状
        val shape = RoundedCornerShape(5.dp)

        // The binding flag is read fresh from AppStorage on every click. It defaults to false, so
        // a missing key is treated as not bound and sends the user to the binding page.
        Button(
            onClick = {
                val isBind = AppStorage.store.decodeBool("user_bind_user_phone_success", false)
                if (isBind) {
                    payOrder(courseDetail, context)
                } else {
                    // 先跳转绑定页面，绑定成功后再下单
                    scope.launch {
                        // Navigation is fired first, and the coroutine then waits on the binding
                        // result.
                        TheRouter.build("http://zenvetia.com/jixiang/login_bind_we_chat").withString("pageTitle", "绑定后购买")
                            .withString("eventSourceValue", "course_tab")
                            .navigation()
                        // The order is placed only when the wait returns true. A false result ends
                        // the click silently, with no order and no message.
                        if (awaitBindUserSuccess()) {
                            payOrder(courseDetail, context)
                        }
                    }
                }
            },
            shape = shape, // 使用RoundedCornerShape定义按钮形状
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(ContextCompat.getColor(LocalContext.current, R.color.EE3B4A)) // 设置按钮背景颜色
            ),
            contentPadding = PaddingValues(
                start = 5.dp, // 按钮左侧内边距
                top = 2.dp, // 按钮顶部内边距
                end = 5.dp, // 按钮右侧内边距
                bottom = 8.dp // 按钮底部内边距
            )
        ) {
            // 按钮内的文本或其他内容
            Text(
                text = "￥${courseDetail.price}加入学习",
                color = Color.White,
                fontSize = 18.sp, // 设置文本大小
            )
        }
    }
}

/**
 * Bottom bar for a paid course when the user is a member. Its button only shows a short toast on
 * the application context.
 */
@Composable
private fun BottomBarCase2() {

    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 弹性占位
        Spacer(modifier = Modifier.weight(1f))

        // 按钮被点击时执行的操作
        fun onClick() {
            Toast.makeText(BaseApplication.instance, "onClick!", Toast.LENGTH_SHORT).show()
        }

        // 定义按钮的形状
        val shape = RoundedCornerShape(5.dp)

        // Row measures unweighted children first, so this full-width button takes the available
        // width and leaves the weighted spacer with none.
        Button(
            onClick = { onClick() }, // 按钮的点击事件
            shape = shape, // 使用RoundedCornerShape定义按钮形状
            modifier = Modifier.fillMaxWidth(), // 使用Modifier调整按钮的大小和位置
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFF0CB94) // 设置按钮背景颜色
            ),
            contentPadding = PaddingValues(
                start = 20.dp, // 按钮左侧内边距
                top = 0.dp, // 按钮顶部内边距
                end = 20.dp, // 按钮右侧内边距
                bottom = 10.dp // 按钮底部内边距
            )
        ) {
            // 按钮内的文本或其他内容
            Text(
                text = "立即开启学习",
                fontSize = 18.sp, // 设置文本大小
            )
        }
    }
}

/**
 * Bottom bar for a free course, shown whatever the membership state. It has the same layout and
 * toast as BottomBarCase2 but a different colour and label.
 */
@Composable
private fun BottomBarCase3() {

    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 弹性占位
        Spacer(modifier = Modifier.weight(1f))

        // 按钮被点击时执行的操作
        fun onClick() {
            Toast.makeText(BaseApplication.instance, "onClick!", Toast.LENGTH_SHORT).show()
        }

        // 定义按钮的形状
        val shape = RoundedCornerShape(5.dp)

        Button(
            onClick = { onClick() }, // 按钮的点击事件
            shape = shape, // 使用RoundedCornerShape定义按钮形状
            modifier = Modifier.fillMaxWidth(), // 使用Modifier调整按钮的大小和位置
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFF7333) // 设置按钮背景颜色
            ),
            contentPadding = PaddingValues(
                start = 20.dp, // 按钮左侧内边距
                top = 0.dp, // 按钮顶部内边距
                end = 20.dp, // 按钮右侧内边距
                bottom = 10.dp // 按钮底部内边距
            )
        ) {
            // 按钮内的文本或其他内容
            Text(
                text = "免费报名学习",
                fontSize = 18.sp, // 设置文本大小
            )
        }
    }
}

/**
 * Builds the detail body from one response object. The scrolling column and the bottom-bar overlay
 * are emitted side by side, so the bar is drawn over the content.
 */
@Composable
fun CourseContent(paddingValues: PaddingValues, courseDetailValue: CourseDetailResponseBody, courseActivity: CourseActivity) {
    // The context is needed only for ContextCompat colour lookups of R.color.EE3B4A further down.
    val context = LocalContext.current

    // The Scaffold padding keeps the content below the top bar. verticalScroll lets a detail image
    // of any height be scrolled through.
    Column(
        modifier = Modifier.padding(paddingValues).fillMaxWidth().fillMaxHeight().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            // The cover is fixed at 300dp high. ContentScale.Fit keeps the whole image visible, so
            // images with a different aspect ratio leave empty bands.
            AsyncImage(
                model = courseDetailValue.coverImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                contentScale = ContentScale.Fit
            )
            // 如果用户没开通会员 需要展示开通会员 VIP 权益内容
            if (courseDetailValue.isMember == false) {
                // The strip shows only when isMember is exactly false, so a null isMember hides
                // it. The bottom-bar choice below treats null like false, which gives such a user
                // the paid bar without this strip.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    Row(
                        modifier = Modifier
                            .background(Color(0xFFFFF6DF))
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp)
                            .height(50.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "解锁VIP权益，免费学习",
                            modifier = Modifier.wrapContentHeight(),
                            color = Color(0xFF6B2E00),
                            fontSize = 16.sp,
                        )

                        // 弹性占位，把按钮推到右侧
                        Spacer(modifier = Modifier.weight(1f))

                        // 定义按钮的形状
                        val shape = RoundedCornerShape(5.dp)

                        // Opens MemberActivity from the application context through
                        // IntentUtils.safeStartActivity rather than from the activity.
                        Button(
                            onClick = {

                                // 确定你想要打开的Activity
                                val intent = Intent(BaseApplication.instance, MemberActivity::class.java)

                                IntentUtils.safeStartActivity(BaseApplication.instance, intent)
                            },
                            shape = shape, // 使用RoundedCornerShape定义按钮形状
                            modifier = Modifier.height(30.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(ContextCompat.getColor(context, R.color.EE3B4A)) // 设置按钮背景颜色
                            ),
                            contentPadding = PaddingValues(
                                start = 5.dp, // 按钮左侧内边距
                                top = 0.dp, // 按钮顶部内边距
                                end = 5.dp, // 按钮右侧内边距
                                bottom = 8.dp // 按钮底部内边距
                            )
                        ) {
                            // 按钮内的文本或其他内容
                            Text(
                                text = "解锁权益",
                                fontSize = 14.sp, // 设置文本大小
                            )
                        }
                    }
                }
            }
        }

        // Fixed 50dp row; wrapContentHeight with CenterVertically centres the single line of text
        // inside it.
        Text(
            text = "${courseDetailValue.learnNum}人学习中",
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White)
                .padding(start = 10.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = Color(0xFF86909C),
            fontSize = 14.sp,
        )

        // Used as a 5dp light-gray band separating the learner count from the intro section.
        Divider(modifier = Modifier.height(5.dp).background(Color.LightGray))

        // The title Text fills this 50dp Box, and the small bar after it is stacked on top at the
        // Box's CenterStart alignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(50.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .background(Color.White),
                text = "课程简介",
                color = Color(ContextCompat.getColor(context, R.color.EE3B4A)),
                fontSize = 16.sp
            )
            // A 3dp by 25dp red accent mark placed at the left of the header.
            Box(
                modifier = Modifier
                    .height(3.dp)
                    .width(25.dp)
                    .background(Color(ContextCompat.getColor(context, R.color.EE3B4A)))
            )
        }

        // The detail image takes the full width and its own height, so the column grows with it
        // and becomes scrollable.
        AsyncImage(
            model = courseDetailValue.detailImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillBounds
        )
    }

    // 底部操作栏浮在内容之上
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // The bar is chosen by an exact string match on price, then by membership. For example,
        // price "0" gives BottomBarCase3 even for members. Price "0.00" or "29.9" with isMember
        // true gives BottomBarCase2. With isMember false or null, those prices give
        // BottomBarCase1.
        Box(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            if (courseDetailValue.price == "0") {
                BottomBarCase3()
            } else {
                if (courseDetailValue.isMember == true) {
                    BottomBarCase2()
                } else {
                    BottomBarCase1(courseDetailValue, courseActivity)
                }
            }
        }
    }
}

/**
 * Top-level screen content. The title falls back to a placeholder text when the course name is
 * null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CourseUI(courseDetailValue: CourseDetailResponseBody, courseActivity: CourseActivity) {

    // The dispatcher is null when no back-pressed owner is in the composition. The back arrow then
    // does nothing because of the safe call.
    val backDispatcher =
        androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = courseDetailValue.name ?: "课程名字")
                },
                navigationIcon = {
                    IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = Color.Black,
                )
            )
        }
    ) {
        // Forwards the Scaffold's inner padding so the content does not sit under the top bar.
        CourseContent(it, courseDetailValue, courseActivity)
    }
}

/**
 * Places an order for the given course and reacts to the response. When payment is needed, it
 * fills a WeChat PayReq from the returned parameters and sends it. Otherwise it only shows a
 * toast.
 */
fun payOrder(it: CourseDetailResponseBody, context: CourseActivity) {
    val id = it.id
    val loginBody = CoursePayOrderRequestBody(it.id)
    // A service is created on every call, and the returned observable is specific to this request.
    val logInRes = ServiceFactory.create(CourseApi::class.java, "https://api.example/").payOrder(loginBody)
    // Observing with the activity as owner means the response is delivered only while the activity
    // is at least started. The observer is dropped when the activity is destroyed.
    logInRes.observe(context, Observer {
        Log.d("CourseActivity", "payOrder res = $it")
        // A response needs both the success flag and non-null data; otherwise the user is told the
        // order failed.
        if (it.isSuccess && it.data != null) {

            // 检查是否需要支付
            if (it.data.needPay) {
                Log.d("CourseActivity", "PayOrderResponseBody = $it")
                Log.d("CourseActivity", "WeChatPay start ")
                // The API object is created without an app id and is then registered with the app
                // id returned by the order call, before any request is sent.
                val api = WXAPIFactory.createWXAPI(context, null)
                api.registerApp(it.data!!.payParam.appId)

                // 支付参数来自下单接口的返回
                val req = com.tencent.mm.opensdk.modelpay.PayReq()
                // Every PayReq field is copied one to one from payParam; packageStr supplies the
                // SDK's packageValue field.
                req.appId = it.data!!.payParam.appId
                req.partnerId = it.data!!.payParam.partnerid
                req.prepayId = it.data!!.payParam.prepayid
                req.packageValue = it.data!!.payParam.packageStr
                req.nonceStr = it.data!!.payParam.noncestr
                req.timeStamp = it.data!!.payParam.timestamp
                req.sign = it.data!!.payParam.sign
                // checkArgs only validates the request locally. Its result is logged, and sendReq
                // is called whatever it returns.
                val check = req.checkArgs()
                // sendReq returns whether the request was handed to WeChat. The payment outcome
                // itself is not handled in this method.
                val result = api.sendReq(req)
                Log.d("CourseActivity", "WXAPIFactory check: $check")
                Log.d("CourseActivity", "WXAPIFactory result: $result")

            } else {
                // An order that needs no payment is treated as granted at once, so only a success
                // toast is shown.
                ToastUtil.show("领取成功")
            }
        } else {
            // Reached when isSuccess is false or data is null. In both cases the user sees the
            // same retry message.
            ToastUtil.show("下单失败，请稍后重试")
        }
    })
}
