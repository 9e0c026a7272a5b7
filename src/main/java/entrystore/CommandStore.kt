package entrystore

import entrycommand.EntryCommandParams

/**
 * The one pending entry command (from a deep link or the clipboard), consumed by
 * BaseActivity.handleEntryCommand. A newer command replaces an unconsumed one.
 */
object CommandStore {
    @Volatile
    var pending: EntryCommandParams? = null

    fun save(params: EntryCommandParams) {
        pending = params
    }
}
