package com.zenvetia.jixiang.course

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class EnrollSuccessActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is drawn by Compose inside QingzhouTheme, with no XML layout.
        setContent {
            QingzhouTheme {
                EnrollSuccessScreen()
            }
        }
    }
}
