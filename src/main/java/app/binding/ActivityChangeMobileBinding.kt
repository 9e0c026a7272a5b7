package app.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the change-phone page (layout activity_change_mobile). */
class ActivityChangeMobileBinding(
    val root: ConstraintLayout,
    val btConfirmChange: AppCompatButton,
    val etMobileNumberInput: EditText,
    val etVerificationCode: EditText,
    val ivClear: ImageView,
    val tvPhoneNationCode: TextView,
    val tvVerificationCode: TextView,
    val viewCodeLine: View,
    val viewMobileLine: View,
)
