/*
 * Gives each View a single, lazily created SolneRoListenerHolder kept in a view tag, so every
 * later call on that view returns the same instance.
 */
package solnero

import android.view.View
import androidx.customview.poolingcontainer.R

val listenerHolderTag: Int = R.id.pooling_container_listener_holder_tag
val solneRoTag: Int = R.id.is_pooling_container_tag
fun View.getListenerHolder(): SolneRoListenerHolder  {
  var result: SolneRoListenerHolder? = this.getTag(listenerHolderTag) as SolneRoListenerHolder?
  if (result == null) {
    result = SolneRoListenerHolder()
    this.setTag(listenerHolderTag, result)
  }

  return result
}
