/*
 * Runs one of two deferred actions picked by an integer tag. Tag 0 passes the payload, cast to
 * e_2, to the consumer c held by a c_2.b_2 target. Any other tag hands an Integer payload and a
 * progress-listener target to ProgressPresenter.a.
 */
package app.window;

import androidx.window.layout.adapter.sidecar.c_2;

import com.tencent.qcloud.tuikit.tuichat.component.progress.ProgressPresenter;

import f4.e_2;

import we.g_2;

public final class DispatchRunnable implements Runnable {

    public final int type;

    public final Object target;

    public final Object payload;

    public DispatchRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object payload = this.payload;
        Object target = this.target;
        // type 0 forwards a layout change, any other type reports progress
        switch (type) {
            case 0: {
                // These casts rely on whoever built the runnable pairing target and payload with
                // the tag. A mismatched pair fails here with a ClassCastException.
                c_2.b_2 wrapper = (c_2.b_2) target;
                e_2 newLayoutInfo = (e_2) payload;
                g_2.f(wrapper, "this$0");
                g_2.f(newLayoutInfo, "$newLayoutInfo");
                wrapper.c.accept(newLayoutInfo);
                break;
            }
            default:
                ProgressPresenter.a((ProgressPresenter.ProgressListener) target, (Integer) payload);
                break;
        }
    }
}
