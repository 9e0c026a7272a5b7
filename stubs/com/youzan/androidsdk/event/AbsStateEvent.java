package com.youzan.androidsdk.event;

import android.content.Context;

/** Stand-in for the shop SDK's event raised when a shop page's state is ready. */
public abstract class AbsStateEvent {
    public abstract void call(Context context);
}
