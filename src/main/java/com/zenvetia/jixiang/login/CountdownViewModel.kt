/*
 * Runs a 60-second resend countdown for verification codes. Each one-second tick posts a seconds
 * label to countdownState, and the finish posts the idle state. Calling startCountdown again
 * cancels the existing timer and restarts the same object from the full minute. Clearing the
 * ViewModel cancels the timer.
 */
package com.zenvetia.jixiang.login

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import login.api.LoginApi
import network.ServiceFactory
import app.net.api.AppApiService

class CountdownViewModel : ViewModel() {
    val loginApi: LoginApi = ServiceFactory.create(LoginApi::class.java, "https://api-app.example/")
    val authApi: AppApiService = ServiceFactory.create(AppApiService::class.java, "https://api-app.example/")

    val countdownState = MutableLiveData<VerificationCodeLoadingState>()
    var countdownTimer: CountDownTimer? = null
    val countdownMillis = 60L * 1000L

    fun startCountdown() {
        val timer = countdownTimer
        if (timer == null) {
            countdownTimer = object : CountDownTimer(countdownMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: with 59,400 ms left this is 59 % 60 + 1 = 60, so the label counts
                    // from 60 down to 1.
                    val seconds = (millisUntilFinished/ 1000 % 60) + 1
                    countdownState.postValue(VerificationCodeLoadingState.GetVerificationCodeLoading("${seconds}秒"))
                }
                override fun onFinish() {
                    countdownState.postValue(VerificationCodeLoadingState.VerificationCodeIdle)
                }
            }
            countdownTimer?.start()
        } else {
            // 已有计时器时重新开始计时
            timer.cancel()
            countdownTimer?.start()
        }
    }

    override fun onCleared() {
        countdownTimer?.cancel()
        super.onCleared()
    }
}
