/*
 * Binds course rows with one layout per item type: 1 is not started, 2 is ongoing, 3 is video and
 * 0 is an empty view. Load-more paging comes from BaseLoadMoreModule. Each course type first goes
 * through bindCourse for the shared fields. convert then sets that type's status text and extras.
 */
package app.study

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.study.response.AllCourseResponse
import course.DateFormats
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CourseListAdapter : BaseMultiItemQuickAdapter<AllCourseResponse, BaseViewHolder>(null),
    LoadMoreModule {
    init {
        addItemType(1, R.layout.item_study_course_list_not_started)
        addItemType(2, R.layout.item_study_course_list_on_going)
        addItemType(3, R.layout.item_study_course_list_video)
        addItemType(0, R.layout.item_empty_view)
        // Taps on these views go to the adapter's child click listener instead of the row click.
        addChildClickViewIds(R.id.ll_download)
        addChildClickViewIds(R.id.tv_homework)
        addChildClickViewIds(R.id.ll_course_file)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(baseQuickAdapter)

    override fun convert(helper: BaseViewHolder, item: AllCourseResponse) {
        // Type 0 has no branch, so the empty view is inflated but nothing is bound to it.
        when (item.itemType) {
            1 -> {
                bindCourse(helper, item)
                // The status shows the formatted start time, but bindCourse decides whether it is
                // visible.
                helper.setText(
                    R.id.tv_room_status,
                    DateFormats.formatTime(item.startTimeValue)
                )
            }

            2 -> {
                bindCourse(helper, item)
                helper.setText(
                    R.id.tv_room_status,
                    DateFormats.formatTime(item.startTimeValue)
                )
                // Plays the ongoing indicator as an animated GIF resource.
                val context = context
                val requestManager = Glide.with(context)
                val builder = requestManager.asGif()
                builder.load(R.drawable.study_item_course_list_on_going_ic)
                    .into(helper.getView<ImageView>(R.id.iv_study_item_course_list_on_going))
            }

            3 -> {
                bindCourse(helper, item)
                helper.setText(
                    R.id.tv_room_status, when (item.roomStatus) {
                        4 -> "已下课"
                        5 -> {
                            when (item.attendRate) {
                                0 -> "未学习"
                                1 -> "未完成"
                                2 -> "已完成"
                                else -> "点播已生成"
                            }
                        }
                        else -> "已下课"
                    }
                )
                helper.setGone(
                    R.id.tv_homework,
                    item.questionnaireId == 0
                )
                // Forces the status visible, which overrides bindCourse hiding it when
                // startTimeVisible is 0.
                helper.setGone(R.id.tv_room_status, false)
            }
        }
    }

    companion object {
        /**
         * Fills the fields that every course item type shares.
         */
        fun bindCourse(helper: BaseViewHolder, item: AllCourseResponse) {
            helper.setText(R.id.tv_course_sequence, item.courseSequence)
            // The last-study marker shows only when latestLesson is exactly true; null hides it.
            helper.setGone(
                R.id.tv_last_study,
                item.latestLesson != true
            )
            if (item.materialCount > 0) {
                helper.setVisible(R.id.ll_course_file, true)
            } else {
                helper.setGone(R.id.ll_course_file, true)
            }
            // A null startTimeVisible counts as visible. Only 0 hides the divider, date and status
            // views.
            if (item.startTimeVisible == null || item.startTimeVisible != 0) {
                helper.setGone(R.id.view2, false)
                helper.setGone(R.id.tv_course_time_calendar, false)
                helper.setGone(R.id.tv_room_status, false)
                val format: DateFormat = SimpleDateFormat("MM月dd日", Locale.CHINESE)
                // The month and day are formatted in the device's default time zone.
                format.timeZone = TimeZone.getDefault()
                helper.setText(
                    R.id.tv_course_time_calendar,
                    format.format(Date(item.startTimeValue))
                )
            } else {
                helper.setGone(R.id.view2, true)
                helper.setGone(R.id.tv_course_time_calendar, true)
                helper.setGone(R.id.tv_room_status, true)
            }
            // Indent the lesson name by spaces so it starts after the course sequence label.
            val courseName = helper.getView<TextView>(R.id.tv_course_name)
            val paint = courseName.paint
            // Example: if the label plus the extra character measures 60 px and a space measures 5
            // px, distance is 12 and 11 spaces are added. A distance under 2 leaves the range
            // empty, so no spaces are added.
            val spaceWidth = paint.measureText(item.courseSequence + "第")
            val distance = spaceWidth / paint.measureText(" ")
            val stringBuilder = StringBuilder()
            for (i in 0 until distance.toInt() - 1) {
                stringBuilder.append(" ")
            }
            courseName.text = "$stringBuilder${item.lessonName}"
        }
    }
}
