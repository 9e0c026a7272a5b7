/*
 * Declares selection operations: changing the selection, checking whether a selection is in
 * progress, reading the current selections keyed by Long, and subscribing.
 */
package selection

public interface SelectionManager {

  public val anchor: Long
  public fun selectAll()

  public fun clear()

  public fun deselectAll()

  public fun cancel()

  public fun commit()

  public fun isSelecting(): Boolean

  public fun getSelections(): Map<Long, Selection>

  public fun reset()

  public fun subscribe(): Subscription
}
