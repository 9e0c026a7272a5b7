package com.zenvetia.jixiang.mine

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The favourites page: title bar with back, then the content slot. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyFavoriteScreen() {
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.titleText,
                navigationIcon = { IconButton(onClick = { back?.onBackPressed() }, content = ComposableSingletons.backIconContent) }
            )
        },
        content = ComposableSingletons.contentSlot
    )
}

@Composable
fun MyFavoriteContent(padding: PaddingValues) {
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
        Text("暂无喜欢的内容")
    }
}
