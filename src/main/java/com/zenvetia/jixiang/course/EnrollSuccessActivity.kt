/*
 * Draws an enrollment-success screen entirely in Compose: a full-screen background image with a
 * white card laid over it from 250dp down. The card stacks three centred info lines separated by
 * dashed dividers, then two full-width buttons. EnrollSuccessActivity sets Greeting as content
 * inside JiXiangAndroidTheme, Greeting wraps UI in a Surface, and UI calls DashedDivider between
 * the lines. The text shown is fixed in the code, and both buttons only show a short toast.
 */
package com.zenvetia.jixiang.course

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zenvetia.jixiang.course.ui.theme.JiXiangAndroidTheme
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseApplication

/**
 * Reads no intent extras; the screen content does not depend on how the activity was started.
 */
class EnrollSuccessActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is drawn by Compose inside JiXiangAndroidTheme, with no XML layout.
        setContent {
            JiXiangAndroidTheme {
                Greeting()
            }
        }
    }
}


/**
 * Box draws its children in order, so the background image is painted first and the card is
 * painted on top of it.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Preview
fun UI() {
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.mipmap.image_pay_success),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center
        )

        // Padding comes before clip, so the 10dp rounding follows the inset area; because that
        // area reaches the screen bottom while the card wraps its height, only the card's top
        // corners show as rounded.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, top = 250.dp, end = 20.dp)
                .clip(RoundedCornerShape(10.dp))
        ) {

            // Background is set before padding, so the white fills the padded margins too, and the
            // text is then inset 30dp at the sides and 50dp at the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = Color.White)
                    .padding(start = 30.dp, top = 50.dp, end = 30.dp)
            ) {
                Text(
                    text = "报名手机号：13000000000",
                    fontSize = 16.sp,
                    color = Color(0xFF400B0B),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 10.dp)
                )
                // Each divider is a 1dp line that separates the text rows.
                DashedDivider()
                Text(
                    text = " 课程名称：零基础学工笔零基础学工笔零基础学工笔零基础学工笔",
                    fontSize = 16.sp,
                    color = Color(0xFF400B0B),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 10.dp,
                            bottom = 10.dp
                        )
                )
                DashedDivider()
                Text(
                    text = "订单号：217912781562901980000",
                    fontSize = 16.sp,
                    color = Color(0xFF400B0B),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 10.dp,
                            bottom = 10.dp
                        )
                )

                // Padding on an empty Spacer applies to both sides, so 30dp gives a 60dp gap in
                // the Column.
                Spacer(modifier = Modifier.padding(30.dp))


                // Top and bottom content padding are both 0dp, so the label is centred vertically
                // within the 44dp button height.
                Button(
                    onClick = {
                        Toast.makeText(
                            BaseApplication.instance,
                            "onClick!",
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(ContextCompat.getColor(context, R.color.EE3B4A))
                    ),
                    contentPadding = PaddingValues(
                        start = 20.dp,
                        top = 0.dp,
                        end = 20.dp
                    )
                ) {
                    Text(text = "添加老师微信")
                }

                // As above, 10dp of padding gives a 20dp gap between the two buttons.
                Spacer(modifier = Modifier.padding(10.dp))


                // An outlined style: the container is transparent and the 1dp red border uses the
                // same 5dp corner shape as the button, so the outline follows the rounded corners.
                Button(
                    onClick = {
                        Toast.makeText(
                            BaseApplication.instance,
                            "onClick!",
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .border(1.dp, Color.Red, RoundedCornerShape(5.dp)),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(
                        start = 20.dp,
                        top = 0.dp,
                        end = 20.dp
                    )
                ) {
                    Text(text = "返回")
                }

                // Leaves a 60dp white margin below the last button, at the bottom of the card.
                Spacer(modifier = Modifier.padding(30.dp))

            }

        }

    }

}


/**
 * The gradient repeats every 15 pixels, and its four evenly spaced stops fall at 0, 5, 10 and 15
 * px, giving 5 px of solid gray, a 5 px fade and 5 px of gap. Because the offsets are in pixels
 * rather than dp, the dashes look shorter on denser screens.
 */
@Composable
fun DashedDivider() {
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.Gray,
                        Color.Gray,
                        Color.Transparent,
                        Color.Transparent
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(15f, 0f),
                    tileMode = TileMode.Repeated
                ),
            )
    )
}

/**
 * Preview-annotated, so the whole screen, Surface included, can be rendered in the IDE without
 * starting the activity.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@Preview
fun Greeting() {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        UI()
    }
}
