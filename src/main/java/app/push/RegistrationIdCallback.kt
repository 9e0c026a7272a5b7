package app.push

import com.mob.pushsdk.MobPushCallback

/** MobPush's answer to getRegistrationId, handed to a ReadyListener. */
class RegistrationIdCallback(private val listener: ReadyListener) : MobPushCallback<String?> {
    override fun onCallback(data: String?) {
        listener.onChannelReady(data)
    }
}
