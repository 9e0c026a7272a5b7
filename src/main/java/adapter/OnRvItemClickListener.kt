/*
 * Tap callback that BaseRvAdapter fires with the row's binding position, the adapter itself and
 * the tapped view.
 */
package adapter

import android.view.View

interface OnRvItemClickListener {
    fun onClick(position: Int, rvAdapter: BaseRvAdapter<*>, view: View)
}
