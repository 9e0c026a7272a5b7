/*
 * A BaseTitleActivity that supplies only the favorites page title and its content layout resource.
 */
package com.zenvetia.jixiang.mine

import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity

/**
 * 描述：我的喜欢
 */
class MyFavoriteActivity : BaseTitleActivity() {

    //标题命名：我的喜欢
    override fun getPageTitle(): String {
        return "我的喜欢"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_favorite_video_detail
    }
}
