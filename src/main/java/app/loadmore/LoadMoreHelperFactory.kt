/*
 * Lets callers supply how a LoadMoreHelper is built for a given adapter.
 */
package app.loadmore

import adapter.BaseOrderAdapter

interface LoadMoreHelperFactory {
    fun createLoadMoreHelper(adapter: BaseOrderAdapter<*, *>): LoadMoreHelper
}
