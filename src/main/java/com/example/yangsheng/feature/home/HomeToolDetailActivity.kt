/*
 * Opens one home tool as a full screen: the tool_id extra picks a HomeTabDestination, which is
 * shown by HomeToolDetailContent inside the app theme, and going back closes the activity.
 */
package com.example.yangsheng.feature.home

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import com.example.yangsheng.ui.theme.YangshengTheme

class HomeToolDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id and falls to the else branch, like any unknown id.
        val toolId = intent.getStringExtra("tool_id").orEmpty()
        // Only the five tool ids map to a destination, so Home is never produced here and the
        // content's own check holds.
        val destination = when (toolId) {
            "meditation" -> HomeTabDestination.Meditation
            "wuxing" -> HomeTabDestination.Wuxing
            "meridian" -> HomeTabDestination.Meridian
            "calendar" -> HomeTabDestination.Calendar
            "sleep" -> HomeTabDestination.Sleep
            else -> null
        }

        // Throws IllegalArgumentException for an unknown id before any UI is set, and smart-casts
        // destination to non-null for the lambda below.
        require(destination != null) { "Missing or invalid tool id." }

        setContent {
            YangshengTheme {
                androidx.compose.material3.Surface(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                ) {
                    // onBack ends the activity rather than navigating inside it.
                    HomeToolDetailContent(
                        destination = destination,
                        onBack = { finish() },
                    )
                }
            }
        }
    }
}
