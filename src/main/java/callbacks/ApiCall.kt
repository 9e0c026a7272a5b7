package callbacks

import registration.RegIdReceiver

/** Hands a registration id on to its receiver; a missing or empty id is dropped. */
class ApiCall(private val receiver: RegIdReceiver) {
    fun onResult(regId: String?) {
        if (!regId.isNullOrEmpty()) receiver.onRegIdReceived(regId)
    }
}
