/*
 * Two states for the verification-code control: loading, which carries the text to show, and idle.
 */
package com.zenvetia.jixiang.login

sealed interface VerificationCodeLoadingState {

    data class GetVerificationCodeLoading(val showText: String) : VerificationCodeLoadingState

    object VerificationCodeIdle : VerificationCodeLoadingState
}
