// Stand-in for MobPush's result callback (com.mob.pushsdk.MobPushCallback).
package com.mob.pushsdk

fun interface MobPushCallback<T> {
    fun onCallback(data: T)
}
