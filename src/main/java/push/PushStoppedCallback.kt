package push

import android.util.Log
import com.mob.pushsdk.MobPushCallback

/** Logs whether push is stopped on this device. */
class PushStoppedCallback : MobPushCallback<Boolean> {
    override fun onCallback(data: Boolean) {
        Log.d("MobPush", "isPushStopped: $data")
    }
}
