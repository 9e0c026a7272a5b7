/*
 * Keeps an item's IndexState in snapshot state made by CommandStore.mutableStateOf, and index
 * reads mostSignificant from that state's current value.
 */
package state

import androidx.compose.runtime.ParcelableSnapshotMutableState
import functions.UnaryFunction
import snapshots.CommandStore

class ItemState(
  i: Int,
  val predicate:UnaryFunction<IndexState, Boolean>
) : Indexed {
  val state: ParcelableSnapshotMutableState<IndexState> = CommandStore.mutableStateOf(IndexState(i))
  override val index: Int
    get() = (this.state.value).mostSignificant
}
