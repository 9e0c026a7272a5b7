package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter over rows of any type, one item layout (BRVAH BaseQuickAdapter). */
abstract class BaseOrderAdapter(layoutResId: Int, data: MutableList<Any?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, data)
