/*
 * Implemented by objects that expose a CloseUtils instance through getLoadMoreModule.
 */
package app.loadmore

import util.CloseUtils

interface LoadMoreModuleOwner {
    fun getLoadMoreModule(): CloseUtils
}
