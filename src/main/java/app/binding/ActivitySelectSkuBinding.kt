/*
 * Inflates the interests page and looks up its list, skip text and next button in one call.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qingzhou.platform.R

/** Views of the interests page (layout activity_select_sku). */
class ActivitySelectSkuBinding(val root: View, val recyclerView: RecyclerView, val tvSelectSkip: TextView, val btNextStep: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySelectSkuBinding {
            // No parent is passed, so the caller attaches root itself, and the layout params of
            // the XML root are not applied.
            val root = inflater.inflate(R.layout.activity_select_sku, null)
            return ActivitySelectSkuBinding(root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.tv_select_skip), root.findViewById(R.id.bt_next_step))
        }
    }
}
