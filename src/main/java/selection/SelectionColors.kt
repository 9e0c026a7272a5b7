package selection

import graphics.Color
import hashing.Hashing

/**
 * Class that represents text selection colors.
 *
 * @param selectionHandleColor The color of the two anchors in a selection.
 *
 * @param selectionBackgroundColor The color of the background of the current selection.
 */
class SelectionColors constructor(
    val selectionHandleColor: Long,

    val selectionBackgroundColor: Long
) {
    override public fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectionColors) {
            return false
        }
        val colors = other
        val handleColor = colors.selectionHandleColor
        if (!Color.areEqual(this.selectionHandleColor, handleColor)) {
            return false
        }
        if (!Color.areEqual(selectionBackgroundColor, colors.selectionBackgroundColor)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int  {
        val stability = Color.stable
        val handleHash = Hashing.hash(selectionHandleColor) * 31
        return Hashing.hash(selectionBackgroundColor) + handleHash
    }

    override public fun toString(): String  {
        return "SelectionColors(selectionHandleColor=" + Color.format(selectionHandleColor) + ", selectionBackgroundColor=" + Color.format(selectionBackgroundColor) + ")"
    }
}
