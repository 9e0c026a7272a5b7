package app.callbacks

import com.zenvetia.jixiang.view.wheel.WheelView

/** The country-code wheel needs nothing on each stop: the dialog reads currentItem on OK. */
class WheelItemSelectedListener : WheelView.OnItemSelectedListener {
    override fun onItemSelected(index: Int) {}
}
