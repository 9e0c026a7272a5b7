package downloadcore

import entryconfig.EntryConfig

/** Download set-up made at start from a Builder. */
class DownloadManager(val builder: Builder) {
    class Builder {
        var config: EntryConfig? = null
    }
}
