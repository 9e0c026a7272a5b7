package app.push

/** Told the push registration id once MobPush has one. */
interface ReadyListener {
    fun onChannelReady(threadId: String?)
}
