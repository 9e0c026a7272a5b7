package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the shop SDK's event raised when a shop page asks for a file. */
public abstract class AbsChooserEvent {
    public abstract void call(Context context, Intent intent, int requestCode);
}
