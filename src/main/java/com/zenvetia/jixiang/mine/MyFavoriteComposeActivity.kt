/*
 * A Compose favorites page whose whole UI is the shared placeholderContent lambda from
 * ComposableSingletons, set once in onCreate.
 */
package com.zenvetia.jixiang.mine

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Compose 版「我的喜欢」
 */
class MyFavoriteComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletons.placeholderContent)
    }

}
