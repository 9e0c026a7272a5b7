package checkout

import android.os.CountDownTimer
import android.view.View
import com.zenvetia.jixiang.pay.CheckoutCounterActivity

/**
 * Counts down to the order's expiry time (epoch ms) in the cashier's time-out text. When the order
 * expires the text says so and the pay button is hidden.
 */
class OrderCountDownTimer(expiredTime: Long, private val activity: CheckoutCounterActivity) :
    CountDownTimer(expiredTime - System.currentTimeMillis(), 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        activity.tvTimeOut.text =
            "支付剩余时间 %02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onFinish() {
        activity.tvTimeOut.text = "订单已超时"
        activity.llPayAli.visibility = View.GONE
    }
}
