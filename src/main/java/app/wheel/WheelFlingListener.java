/*
 * Gesture listener that turns a fling on a WheelView into an inertia scroll. It cancels any
 * pending scroll task and schedules an InertiaTimerTask that repeats on the wheel's executor. The
 * future is kept on the wheel, so a later fling or cancelFuture call can stop it.
 */
package app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenvetia.jixiang.view.wheel.WheelView;

import timer.InertiaTimerTask;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        WheelView wheel = wheelView;
        // Cancelling first keeps two inertia tasks from moving the wheel at the same time.
        wheel.cancelFuture();
        // run the inertia scroll every 5 ms
        wheel.future = wheel.executor.scheduleWithFixedDelay(new InertiaTimerTask(wheel, velocityY), 0, 5, TimeUnit.MILLISECONDS);
        // Returning true marks the fling as consumed.
        return true;
    }
}
