package user

import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import course.AppStorage

/** Keeps the signed-in user's profile (read back everywhere as "user_info"). */
object UserInfoStore {
    @JvmStatic
    fun save(userInfo: UserInfoResponseBody?) {
        if (userInfo == null) return
        AppStorage.store.encode("user_info", userInfo)
        // The profile carries the bound phone (encrypted); the flag the screens read follows it.
        AppStorage.store.encode("user_bind_user_phone_success", !userInfo.mobileEncry.isNullOrEmpty())
    }
}
