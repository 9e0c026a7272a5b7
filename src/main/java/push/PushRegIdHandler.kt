package push

import callbacks.ApiCall
import com.mob.pushsdk.MobPushCallback

/** MobPush's answer to getRegistrationId, passed on to the bind call. */
class PushRegIdHandler(private val apiCall: ApiCall) : MobPushCallback<String?> {
    override fun onCallback(data: String?) {
        apiCall.onResult(data)
    }
}
