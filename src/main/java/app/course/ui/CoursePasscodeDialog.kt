/*
 * Shows the details behind a recognized course passcode and prepares the course and lesson it
 * points to. Everything is filled once in init from responseBody: teacher, application, title,
 * lesson name, and a cover loaded through Glide. courseType 1 reads seriesInfo, and any other
 * value reads courseInfo. courseItem and mLessonId stay null when the chosen info block is null,
 * so code that reads them must allow for null.
 */
package app.course.ui

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseActivity
import com.zenvetia.jixiang.learn.api.CommandInfoResponseBody
import com.zenvetia.jixiang.learn.api.CommandInfoRouterBody
import app.entry.SwitchClickListener
import com.zenvetia.jixiang.learn.api.CourseItem

class CoursePasscodeDialog(activity: BaseActivity, val responseBody: CommandInfoResponseBody) :
    Dialog(activity, R.style.confirm_default_dialog) {

    lateinit var teacherView: TextView
    lateinit var appView: TextView
    lateinit var titleView: TextView
    lateinit var tvCourse: TextView
    lateinit var ivCover: ImageView

    var listener: PasscodeListener? = null

    // 口令对应的课节id
    var mLessonId: Long? = null

    // 口令对应的课程
    var courseItem: CourseItem? = null

    init {

        window?.setContentView(R.layout.dialog_recognize_passcode)
        // Outside touches do not close the dialog; the close text dismisses it instead.
        setCanceledOnTouchOutside(false)

        teacherView = findViewById<View>(R.id.tv_teacher_name) as TextView
        appView = findViewById<View>(R.id.tv_application) as TextView
        titleView = findViewById<View>(R.id.tv_course_class_title) as TextView
        tvCourse = findViewById<View>(R.id.tv_course_title) as TextView
        ivCover = findViewById<View>(R.id.iv_cover) as ImageView
        (findViewById<View>(R.id.tv_close) as TextView).setOnClickListener { v: View? -> dismiss() }
        (findViewById<View>(R.id.tv_go) as TextView).setOnClickListener(SwitchClickListener(1, this))
        teacherView.text = responseBody.shareTeacherName
        appView.text = responseBody.applicationName
        // MultiTransformation applies its steps in order, so the image is centre-cropped first and
        // then the 12-pixel rounded corners are cut.
        val options =
            RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(12)))
        if (responseBody.courseType == 1) {
            // If seriesInfo is null, nullable string concatenation shows "null-null" here, and the
            // lesson text below becomes null.
            titleView.text = responseBody.seriesInfo?.seriesName + "-" + responseBody.seriesInfo?.className
            tvCourse.text = responseBody.seriesInfo?.lessonName
            Glide.with(
                context
            ).load(responseBody.seriesInfo?.descImg).apply(options)
                .into(ivCover)
            // 系列课的详情
            val info = responseBody.seriesInfo
            if (info != null) {
                // A series item carries the class id and name and copies needMobile from the
                // response.
                courseItem = CourseItem(
                    responseBody.courseType,
                    info.seriesId.toString(),
                    classId = info.classId,
                    className = info.className,
                    isNeedUserBindMobile = info.needMobile
                )
                // mLessonId is set only together with courseItem, from the same info block.
                mLessonId = info.lessonId
            }
        } else {
            // As in the series branch, a null courseInfo produces "null-null".
            titleView.text =
                responseBody.courseInfo?.courseName + "-" + responseBody.courseInfo?.roundsName
            tvCourse.text = responseBody.courseInfo?.lessonName
            Glide.with(
                context
            ).load(responseBody.courseInfo?.descImg).apply(options)
                .into(ivCover)
            // 课程的详情
            val info = responseBody.courseInfo
            if (info != null) {
                // A course item carries rounds fields instead of class fields, and
                // isNeedUserBindMobile is always false here.
                courseItem = CourseItem(
                    responseBody.courseType,
                    info.courseId.toString(),
                    roundsId = info.roundsId,
                    roundsName = info.roundsName,
                    isNeedUserBindMobile = false
                )
                mLessonId = info.lessonId
            }
        }
    }

    /**
     * Receives classroom routing requests; the body passed in may be null.
     */
    interface PasscodeListener {
        /**
         * 处理课堂路由跳转
         */
        fun onRouterRequested(body: CommandInfoRouterBody?)
    }
}
