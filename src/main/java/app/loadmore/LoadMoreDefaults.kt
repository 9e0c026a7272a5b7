/*
 * Holds one shared LoadMoreView instance that every LoadMoreHelper uses as its view.
 */
package app.loadmore

import loadview.LoadMoreView

object LoadMoreDefaults {
    val DEFAULT_LOAD_MORE_VIEW: LoadMoreView = LoadMoreView()
}
