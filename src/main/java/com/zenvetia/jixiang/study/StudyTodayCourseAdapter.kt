/*
 * Binds today's lessons to one of four layouts chosen by itemType: not started, ongoing, ended, or
 * an empty view. For a lesson that has not started, it runs a countdown on the main thread that
 * ticks once a second, starting from the seconds between start time and server time. Each tick is
 * written into the row's end-time view and into the lesson. When the countdown runs out, the
 * lesson is marked ongoing and the whole list is rebound. Jobs are held per lesson object,
 * cancelled on rebind, and all cancelled when the adapter leaves its RecyclerView.
 */
package com.zenvetia.jixiang.study

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qingzhou.platform.R
import com.zenvetia.jixiang.study.response.TodayLesson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale
import java.util.TimeZone

class StudyTodayCourseAdapter :
    BaseMultiItemQuickAdapter<TodayLesson, BaseViewHolder>(data = null) {

    /**
     * Keyed by object identity rather than equals, so lessons that compare equal still keep
     * separate jobs.
     */
    private val countdownJobs = IdentityHashMap<TodayLesson, Job>()

    init {
        addItemType(1, R.layout.item_study_today_course_status_not_started)
        addItemType(2, R.layout.item_study_today_course_status_on_going)
        addItemType(3, R.layout.item_study_today_course_status_has_ended)
        addItemType(0, R.layout.item_empty_view)
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TodayLesson) {
        // Stops any countdown still running for this lesson before binding, so a rebind never
        // leaves two jobs writing to views.
        countdownJobs.remove(item)?.cancel()
        when (item.itemType) {
            1 -> {
                // Keeps the holder out of recycling, so the running countdown keeps writing into
                // the view it was bound to.
                holder.setIsRecyclable(false)
                holder.setText(R.id.tv_course_title, item.lessonName)
                val formatter: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.CHINESE)
                formatter.timeZone = TimeZone.getDefault()
                holder.setText(R.id.tv_start_time, formatter.format(Date(item.startTimeValue)))
                // Whole seconds until start, e.g. start 1000090000 ms and server 1000000500 ms
                // give 1000090 − 1000000 = 90; a negative result emits nothing.
                val mCountDownSeconds =
                    item.startTimeValue / 1000 - (item.serverTime / 1000)
                val tvHour: TextView = holder.getView(R.id.tv_end_time)
                holder.adapterPosition
                countdownJobs[item] = flow {
                    var count = mCountDownSeconds
                    // Counts down to zero inclusive, one second apart; if the start has already
                    // passed, the flow completes at once.
                    while (count >= 0) {
                        emit(count)
                        delay(1000)
                        count -= 1
                    }
                }.flowOn(Dispatchers.Main).onStart { }.onCompletion { cause ->
                    if (cause == null) {
                        // Runs only on normal completion, not on cancellation: the lesson turns
                        // ongoing and the list is rebound into the ongoing layout.
                        item.roomStatus = 2
                        notifyDataSetChanged()
                    }
                }.onEach {
                    // Zero shows as all zeros; other values are split into hours, minutes and
                    // seconds, with hours not wrapped at 24.
                    val time = if (it == 0L) {
                        "00:00:00"
                    } else {
                        var hour = (it / 3600).toInt()
                        var minute = ((it / 60) % 60).toInt()
                        var second = (it % 60).toInt()
                        val day = hour / 24
                        // Shows one second below the emitted value, borrowing from minutes and
                        // hours: 3600 becomes 1:0:-1, then 0:59:59, shown as 00:59:59.
                        second -= 1
                        if (second < 0) {
                            minute -= 1
                            second = 59
                            if (minute < 0) {
                                hour -= 1
                                minute = 59
                            }
                        }
                        //判断时分秒
                        (if (hour < 10) "0$hour" else "$hour") + ":" +
                                (if (minute < 10) "0$minute" else "$minute") + ":" +
                                if (second < 10) "0$second" else "$second"
                    }
                    tvHour.text = time
                    // Keeps the remaining seconds on the lesson object as well as on screen.
                    item.countdownSeconds = it
                }.launchIn(CoroutineScope(Dispatchers.Main))

            }
            2 -> {
                holder.setIsRecyclable(false)
                holder.setText(R.id.tv_course_title, item.lessonName)
                // Loads the animated ongoing icon as a GIF through Glide, using the adapter's
                // context.
                Glide.with(context).asGif().load(R.drawable.study_item_today_course_on_going_ic)
                    .into(holder.getView<ImageView>(R.id.iv_on_going_ic))
            }
            3 -> {
                holder.setIsRecyclable(false)
                holder.setText(R.id.tv_course_title, item.lessonName)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Each countdown runs in its own scope that no lifecycle owns, so all of them are
        // cancelled here once the list goes away.
        countdownJobs.values.forEach { it.cancel() }
        countdownJobs.clear()
    }


}
