package selection

public class Selection {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Selection) {
      return false
    }
    return true
  }

  // Every selection equals every other, so all share one hash code.
  override fun hashCode(): Int {
    return 0
  }

  override fun toString(): String {
    return "Selection(start=null, end=null, handlesCrossed=false)"
  }
}
