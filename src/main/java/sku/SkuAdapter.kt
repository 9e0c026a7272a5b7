/*
 * Binds one Sku to an item_select_sku cell: its name as text, with colours chosen by selection.
 */
package sku

import adapter.BaseRvAdapter
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.qingzhou.platform.R
import com.zenvetia.jixiang.login.response.Sku

/** Interest grid cell: the name, highlighted while selected. */
class SkuAdapter : BaseRvAdapter<Sku>(R.layout.item_select_sku) {
    override fun bind(view: View, item: Sku) {
        val name = view.findViewById<TextView>(R.id.tv_sku_name)
        name.text = item.name
        // Both states set background and text colour, so nothing from an earlier bind of the same
        // view is left behind.
        name.setBackgroundColor(Color.parseColor(if (item.isSelected) "#268BF0" else "#F2F2F2"))
        name.setTextColor(Color.parseColor(if (item.isSelected) "#FFFFFF" else "#333333"))
    }
}
