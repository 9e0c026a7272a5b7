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

  // Hashing is not supported for this class.
  override fun hashCode(): Int {
    throw NullPointerException()
  }

  override fun toString(): String {
    return "Selection(start=null, end=null, handlesCrossed=false)"
  }
}
