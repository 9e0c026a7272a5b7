package model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** One member plan card: its texts, intro image, item number and whether it is selected. */
class MemberOption(
    val description: String,
    val price: String,
    val crossPrice: String,
    val memberIntroUrl: String,
    val itemNo: String,
) {
    val selected: MutableState<Boolean> = mutableStateOf(false)
}
