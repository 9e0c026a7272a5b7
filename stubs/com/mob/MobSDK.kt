// Stand-in for the MobSDK core (com.mob.MobSDK): the vendor SDK is not served by Maven Central.
// It only keeps the application context for the MobPush stand-in.
package com.mob

import android.content.Context

object MobSDK {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
