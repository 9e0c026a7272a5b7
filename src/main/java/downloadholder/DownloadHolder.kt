package downloadholder

import downloadcore.DownloadManager

/**
 * The one holder of the download components. BaseApplication sets the manager and clears the other
 * parts (all under the holder's lock) so they are made again from the manager when needed.
 */
class DownloadHolder private constructor() {
    var manager: DownloadManager? = null
    var client: Any? = null
    var executor: Any? = null
    var storage: Any? = null
    var callback: Any? = null

    object Holder {
        val instance = DownloadHolder()
    }
}
