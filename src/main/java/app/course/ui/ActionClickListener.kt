package app.course.ui

import android.view.View
import com.therouter.TheRouter
import com.zenvetia.jixiang.mine.AboutUsActivity
import com.zenvetia.jixiang.mine.MineFragment

/**
 * Row clicks of the about page and the profile tab: 5 uploads the H5 logs (AboutUsActivity),
 * 6 opens the user's tools page (MineFragment, user_info.diskToolUrl) in the web view.
 */
class ActionClickListener(private val code: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            5 -> (target as AboutUsActivity).uploadLog()
            6 -> {
                val fragment = target as MineFragment
                val url = fragment.userInfo?.diskToolUrl
                if (!url.isNullOrEmpty()) {
                    TheRouter.build("http://zenvetia.com/jixiang/webview")
                        .withString("loadUrl", url)
                        .withString("loadTitle", "工具")
                        .navigation(fragment.context)
                }
            }
        }
    }
}
