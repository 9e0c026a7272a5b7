/*
 * Drives the dialog's get-code label from verification-code loading states: while loading it shows
 * the state's text, and on idle it restores the fixed label, re-enables clicks and resets the text
 * color.
 */
package com.zenvetia.jixiang.login

import android.graphics.Color
import androidx.lifecycle.Observer

class HalfLoginStateObserver(private val dialog: HalfLoginBottomDialog) : Observer<VerificationCodeLoadingState> {
    override fun onChanged(state: VerificationCodeLoadingState) {
        when(state) {
            is VerificationCodeLoadingState.GetVerificationCodeLoading -> {
                dialog.binding.tvGetCode.text = state.showText
            }
            is VerificationCodeLoadingState.VerificationCodeIdle -> {
                dialog.binding.tvGetCode.text = "获取验证码"
                dialog.binding.tvGetCode.isClickable = true
                dialog.binding.tvGetCode.setTextColor(Color.parseColor("#FF268BF0"))
            }
        }
    }

}
