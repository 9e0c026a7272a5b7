/*
 * Draws a vertical picker wheel: the item at currentItem sits in the middle row, with neighbours
 * above and below. A drag moves offset through scrollBy, which steps currentItem each time the
 * offset passes half a row. Lifting the finger calls settle, which snaps the offset to zero and
 * reports the item. Fling scrolling goes through the gesture detector and may use the public
 * executor and future, and cancelFuture stops that work on a new touch, a settle or a detach.
 */
package com.zenvetia.jixiang.view.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.wheel.WheelFlingListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * Vertical picker wheel: shows the adapter's items around the current one, scrolls by drag and by
 * fling (WheelFlingListener, InertiaTimerTask) and settles on the nearest item.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Items the wheel shows. */
    interface WheelAdapter<T> {
        fun getItemsCount(): Int
        fun getItem(index: Int): T
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    var adapter: WheelAdapter<*>? = null
        set(value) { field = value; offset = 0f; invalidate() }
    var currentItem = 0
        set(value) { field = value; offset = 0f; invalidate() }

    /**
     * Public so that code outside the class can schedule on it; whatever is stored in future is
     * what cancelFuture cancels.
     */
    @JvmField var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField var future: ScheduledFuture<*>? = null

    private var cyclic = true
    private var listener: OnItemSelectedListener? = null
    private var offset = 0f
    private var lastY = 0f
    /**
     * Row height in pixels: at density 2 this is 96 px, so the wheel steps one item for each 48 px
     * of drag.
     */
    private val itemHeight = 48f * resources.displayMetrics.density
    private val visibleItems = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 16f * resources.displayMetrics.density }
    private val gestureDetector = GestureDetector(context, WheelFlingListener(this))

    fun setCyclic(cyclic: Boolean) { this.cyclic = cyclic }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) { this.listener = listener }

    fun cancelFuture() {
        future?.cancel(true)
        future = null
    }

    /** Moves the wheel by dy pixels (positive scrolls towards later items). */
    fun scrollBy(dy: Float) {
        offset += dy
        val count = adapter?.getItemsCount() ?: 0
        // With itemHeight 96 and offset 130, one pass leaves offset 34 and moves to the next item.
        // A non-cyclic wheel stops at the last item, and the offset then keeps growing past half a
        // row.
        while (offset >= itemHeight / 2 && (cyclic || currentItem < count - 1)) { offset -= itemHeight; currentItemNoReset(currentItem + 1, count) }
        // Mirrors the loop above, stepping back one item each time the offset reaches minus half a
        // row; a non-cyclic wheel stops at item 0.
        while (offset <= -itemHeight / 2 && (cyclic || currentItem > 0)) { offset += itemHeight; currentItemNoReset(currentItem - 1, count) }
        invalidate()
    }

    /** Snaps to the current item and reports it. */
    fun settle() {
        cancelFuture()
        offset = 0f
        invalidate()
        listener?.onItemSelected(currentItem)
    }

    /**
     * Goes through the currentItem setter, which zeroes offset, so the leftover offset is saved
     * and put back. Indices wrap, so with 10 items 10 becomes 0 and -1 becomes 9.
     */
    private fun currentItemNoReset(index: Int, count: Int) {
        val keep = offset
        currentItem = if (count == 0) 0 else (index % count + count) % count
        offset = keep
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow shuts the executor down, so a view attached again needs a fresh one
        // before it can schedule.
        if (executor.isShutdown) executor = Executors.newSingleThreadScheduledExecutor()
    }

    override fun onDetachedFromWindow() {
        cancelFuture()
        executor.shutdownNow()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is fixed at visibleItems rows (5 × 48 dp); the height spec is ignored.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (itemHeight * visibleItems).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val adapter = adapter ?: return
        val count = adapter.getItemsCount()
        if (count == 0) return
        val centerY = height / 2f
        // Covers i from -3 to 3, one row past each visible edge, so the rows that slide in while
        // offset is non-zero are drawn.
        for (i in -visibleItems / 2 - 1..visibleItems / 2 + 1) {
            var index = currentItem + i
            // A cyclic wheel wraps the index, and a non-cyclic one skips rows before item 0 or
            // after the last item.
            if (cyclic) index = (index % count + count) % count else if (index !in 0 until count) continue
            paint.color = if (i == 0) Color.BLACK else Color.GRAY
            // Subtracting half of (descent + ascent) puts the text's vertical middle on the row
            // centre instead of its baseline.
            val y = centerY + i * itemHeight - offset - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(adapter.getItem(index).toString(), width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the detector reports the event as handled, the drag and settle steps below are
        // skipped for it.
        if (gestureDetector.onTouchEvent(event)) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { cancelFuture(); lastY = event.y }
            // Moving the finger up gives a positive dy and scrolls towards later items.
            MotionEvent.ACTION_MOVE -> { scrollBy(lastY - event.y); lastY = event.y }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> settle()
        }
        return true
    }
}
