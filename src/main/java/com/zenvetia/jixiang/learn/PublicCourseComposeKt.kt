/*
 * Draws a centered empty-state screen with an illustration, a grey message and an outlined orange
 * join-class button. Pressing the button posts true on the LiveEventBus channel
 * "event_join_class". Whatever observes that channel elsewhere decides what happens next, so this
 * screen holds no state of its own.
 */
package com.zenvetia.jixiang.learn

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jeremyliao.liveeventbus.LiveEventBus

import androidx.navigation.NavController
import com.qingzhou.platform.R

@Composable
fun PublicEmptyCourseUI(component: NavController) {
    val context = LocalContext.current
    // The outer column fills the screen, keeps 16dp padding and centers its content both ways, so
    // the empty state sits in the middle of the available area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The inner column groups the image, message and button into one block whose children stay
        // centered on each other.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The illustration uses the fully qualified platform R, which is the same class
            // imported as R and used for the button icon below.
            Image(
                painter = painterResource(id = com.qingzhou.platform.R.mipmap.image_empty_no_course),
                contentDescription = ""
            )

            // The grey 14sp message uses weight 400, the normal weight.
            Text(
                text = "暂无内容",
                color = Color(0xFF999999),
                fontSize = 14.sp,
                fontWeight = FontWeight(400)
            )

            // A receiver must observe the same string key with the Boolean type to get this event.
            // The white container, null elevation and 0.5dp orange border give an outlined look.
            // RoundedCornerShape(4) takes a percent of the size, so a 40dp-tall button gets
            // corners of about 1.6dp.
            Button(
                onClick = {
                    // Ask the listeners to open the join-class flow
                    LiveEventBus.get("event_join_class", Boolean::class.java)
                        .post(true)
                },
                modifier = Modifier.padding(
                    top = 16.dp
                ),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = Color(0xFFFF8711)
                ),
                elevation = null,
                border = BorderStroke(
                    width = 0.5.dp,
                    brush = SolidColor(Color(0xFFFF8711))
                ),
                contentPadding = PaddingValues(
                    start = 40.dp,
                    top = 8.dp,
                    end = 40.dp,
                    bottom = 8.dp
                )
            ) {
                // Button content is laid out as a row, so this 24dp icon sits to the left of the
                // label.
                Image(
                    painter = painterResource(id = R.mipmap.add),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )

                // This explicit color (F28514) overrides the button's FF8711 contentColor for the
                // label only, so the label is slightly different from the border.
                Text(
                    text = "加入班级",
                    color = Color(0xFFF28514),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}
