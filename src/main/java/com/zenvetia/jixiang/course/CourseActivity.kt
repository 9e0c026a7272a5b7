/*
 * Shows a course's detail screen. It reads the course id and learner count from the launching
 * Intent, fetches the detail through CourseApi, and draws CourseUI once a successful response
 * arrives. A receiver registered for the activity's lifetime opens EnrollSuccessActivity when a
 * pay-result broadcast reports success.
 */
package com.zenvetia.jixiang.course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import api.CourseApi
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.course.api.CourseDetailResponseBody
import network.ServiceFactory

class CourseActivity : BaseActivity() {
    // WXPayEntryActivity rebroadcasts WeChat's answer to the course order's PayReq.
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra defaults to false, so a broadcast that lacks it, or carries false, leaves
            // the user on this screen.
            if (intent.getBooleanExtra("bundleData", false)) {
                startActivity(Intent(this@CourseActivity, EnrollSuccessActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from this app, and onDestroy
        // undoes this registration.
        ContextCompat.registerReceiver(
            this, payResultReceiver, IntentFilter("com.zenvetia.jixiang.ACTION_PAY_RESULT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Missing extras become empty strings rather than null, so the query still runs, with an
        // empty id.
        val courseId = intent.getStringExtra("course_id").orEmpty()
        val learnNum = intent.getStringExtra("learn_num").orEmpty()
        val api = ServiceFactory.create(CourseApi::class.java, "https://api.course-app.example/")
        setContent {
            // The state starts as null, so nothing is drawn until a successful response is stored.
            val courseDetailResponseBody = remember {
                mutableStateOf<CourseDetailResponseBody?>(null)
            }
            // Keyed on Unit, the effect runs once when the content enters composition, so
            // recompositions do not start a new query.
            LaunchedEffect(Unit) {
                api.queryCourseDetail(courseId).observe(this@CourseActivity) {
                    // Failed responses are dropped, which leaves the screen blank.
                    if (it.isSuccess()) {
                        // Writing the state triggers recomposition, and that recomposition reaches
                        // the block below.
                        courseDetailResponseBody.value = it.data!!
                        Log.d("CourseActivity", "courseDetailResponseBody = ${courseDetailResponseBody.value}")
                    }
                }
            }
            courseDetailResponseBody.value?.apply {
                // The count from the Intent overwrites the field on the response object before
                // CourseUI reads it.
                this.learnNum = learnNum
                CourseUI(this, this@CourseActivity)
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(payResultReceiver)
        super.onDestroy()
    }
}
