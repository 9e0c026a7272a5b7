/*
 * Screen whose title is "我的关注" and whose body is activity_favorite_video_detail.
 */
package com.zenvetia.jixiang.discovery

import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity

class FavoriteVideoDetailActivity : BaseTitleActivity() {

    override fun getPageTitle(): String = "我的关注"

    override fun getContentLayoutId(): Int = R.layout.activity_favorite_video_detail
}
