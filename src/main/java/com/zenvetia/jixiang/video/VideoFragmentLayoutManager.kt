package com.zenvetia.jixiang.video

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LayoutManager that lays out extra space beyond the visible area.
 */
class VideoFragmentLayoutManager : LinearLayoutManager(null) {
    /**
     * Returns 300 pixels of extra layout space beyond the visible area, so items just off screen
     * are laid out before they scroll into view.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return 300
    }
}
