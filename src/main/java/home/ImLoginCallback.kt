package home

import android.util.Log
import com.tencent.qcloud.tuicore.TUICallback
import com.zenvetia.jixiang.MainActivity

/** Result of the IM login started by MainActivity: logged only, as a failed IM login blocks nothing. */
class ImLoginCallback(private val activity: MainActivity) : TUICallback() {
    override fun onSuccess() {
        Log.d(activity.getLogTag(), "IM login success")
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        Log.e(activity.getLogTag(), "IM login failed: code=$errorCode, msg=$errorMessage")
    }
}
