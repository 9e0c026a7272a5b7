package app.binding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

/** Views of the bind-phone page (layout activity_login_bind_we_chat). */
class LoginBindWeChatBinding(
    val root: View,
    val titleText: TextView,
    val areaCodeText: TextView,
    val phoneInput: EditText,
    val codeInput: EditText,
    val sendCodeView: TextView,
    val submitButton: AppCompatButton,
    val oneClickText: TextView,
    val skipText: TextView,
    val closeView: View,
)
