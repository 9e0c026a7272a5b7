package registration

/** Receives the push registration id once the push SDK has one. */
interface RegIdReceiver {
    fun onRegIdReceived(str: String?)
}
