/*
 * Receives the SDK login result and passes it to the callback lambda. A failure is logged,
 * reported as sdk_login and returned as false with the SDK message. On success, the shop id and
 * yzOpenId are stored and reportServerLogin("login") is called before the callback gets true and
 * the token, so the callback sees the stored ids.
 */
package shop.youzan

import android.content.Context
import android.util.Log
import com.zenvetia.jixiang.youzan.YouzanSdkManager
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import course.AppStorage

internal class YouzanLoginCallback(
    private val context: Context,
    private val callback: (Boolean, YouzanToken?, String?) -> Unit,
    private val openUserId: String
) : YzLoginCallback {

    override fun onFail(message: String?, code: Int) {
        Log.d(
            "YouzanSdk",
            "youzan login fail, code=" + code + ", message=" + (message ?: "") + ", hasOpenUserId=" + openUserId.isNotBlank() + ", hasShopId=" + YouzanSdkManager.shopId.isNotBlank()
        )
        YouzanSdkManager.reportError(
            "sdk_login",
            "code=$code, message=${message ?: ""}, hasOpenUserId=${openUserId.isNotBlank()}"
        )
        callback.invoke(false, null, message)
    }

    override fun onSuccess(youzanToken: YouzanToken) {
        // accessToken and cookieValue appear as *** when present, while cookieKey and yzOpenId are
        // printed as they are.
        Log.d(
            "YouzanSdk",
            "youzan login success, token={accessToken=${if (youzanToken.accessToken.isNullOrEmpty()) "" else "***"}, cookieKey=${if (youzanToken.cookieKey.isNullOrEmpty()) "" else youzanToken.cookieKey}, cookieValue=${if (youzanToken.cookieValue.isNullOrEmpty()) "" else "***"}, yzOpenId=${if (youzanToken.yzOpenId.isNullOrEmpty()) "" else youzanToken.yzOpenId}, code=${youzanToken.code}, message=${if (youzanToken.message.isNullOrEmpty()) "" else youzanToken.message}}, hasShopId=${YouzanSdkManager.shopId.isNotBlank()}"
        )
        var shopId = YouzanSdkManager.shopId
        if (shopId.isBlank()) {
            // A null stored value becomes "", so shopId is never null.
            shopId = AppStorage.store.decodeString("youzan_shop_id", "") ?: ""
        }
        val yzOpenId = youzanToken.yzOpenId.orEmpty()

        if (shopId.isNotBlank()) {
            AppStorage.store.encode("youzan_shop_id", shopId)
        }
        // Written even when empty, replacing any earlier stored id with "".
        AppStorage.store.encode("youzan_yz_open_id", yzOpenId)
        YouzanSdkManager.reportServerLogin("login")
        callback.invoke(true, youzanToken, null)
    }
}
