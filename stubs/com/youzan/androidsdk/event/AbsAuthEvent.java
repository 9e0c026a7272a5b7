package com.youzan.androidsdk.event;

import android.content.Context;

/** Stand-in for the shop SDK's event raised when a shop page needs the user logged in. */
public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
