package userstore

import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import course.AppStorage

/** The signed-in user's info, kept as parcelable "user_info" in the app's store. */
object UserInfoStore {
    @JvmStatic
    fun save(userInfo: UserInfoResponseBody?) {
        if (userInfo != null) AppStorage.store.encode("user_info", userInfo)
    }
}
