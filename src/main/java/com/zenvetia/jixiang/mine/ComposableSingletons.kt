/*
 * Keeps the favorites screen's composable lambdas as object properties, so each lambda is built
 * once and shared; the slot lambda passes the padding it receives on to MyFavoriteContent.
 */
package com.zenvetia.jixiang.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.qingzhou.platform.R

/**
 * 与 MyFavoriteComposeActivity 配合使用
 */
object ComposableSingletons {
    /**
     * MyFavoriteComposeActivity passes this lambda to setContent.
     */
    val placeholderContent: @Composable () -> Unit = {
        MyFavoriteScreen()
    }
    val titleText: @Composable () -> Unit = {
        Text("我的喜欢")
    }
    val backIconContent: @Composable () -> Unit = {
        //返回图标使用 mipmap/icons_back_90
        Image(
            painter = painterResource(id = R.mipmap.icons_back_90),
            contentDescription = "backIcon",
        )
    }
    val contentSlot: @Composable (PaddingValues) -> Unit = {
        MyFavoriteContent(it)
    }
}
