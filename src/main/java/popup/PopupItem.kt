package popup

/** One entry of a ListPopup: its text and an optional icon (-1 for none). */
class PopupItem {
    var text: String? = null
    var iconRes: Int = -1
}
