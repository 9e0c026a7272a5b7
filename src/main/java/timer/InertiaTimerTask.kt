package timer

import com.zenvetia.jixiang.view.wheel.WheelView

/**
 * One step of a wheel's fling, run every 5 ms: moves the wheel by the current speed and slows it
 * down, settling the wheel (which cancels this task) once the speed is spent.
 */
class InertiaTimerTask(private val wheel: WheelView, velocityY: Float) : Runnable {
    private var velocity = velocityY.coerceIn(-5000f, 5000f)
    private var done = false

    override fun run() {
        if (done) return
        val dy = -velocity * 5 / 1000f
        velocity *= 0.97f
        if (Math.abs(velocity) < 20f) {
            done = true
            wheel.post { wheel.settle() }
        } else {
            wheel.post { wheel.scrollBy(dy) }
        }
    }
}
