/*
 * Holds fixed composable lambdas for the member screen: a title text, a back image from mipmap
 * resources, and a dark 16sp button label.
 */
package com.zenvetia.jixiang.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.qingzhou.platform.R

// Static composable pieces of the member screen.
internal object MemberComposables {
    /**
     * Kept as vals on an object, so each lambda is created once and the same instance is reused on
     * every recomposition.
     */
    internal val titleComposable: @Composable () -> Unit = {
        Text(
            text = "会员权益",
        )
    }
    internal val backIconComposable: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.mipmap.icons_back_90),
            contentDescription = "backIcon"
        )
    }
    /**
     * Has a RowScope receiver so it fits a Row-scoped content slot, such as a Material3 Button's
     * content parameter.
     */
    internal val buttonLabelComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = "立即开通",
            color = Color(0xFF33342E),
            fontSize = 16.sp
        )
    }
}
