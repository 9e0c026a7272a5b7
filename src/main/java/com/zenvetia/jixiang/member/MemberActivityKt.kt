/*
 * Builds the membership purchase screen in Jetpack Compose: it loads the plan list, shows one card
 * per plan, and starts a WeChat Pay request for the chosen plan. MemberUI requests the list once
 * and keeps it in local state, then hands it to MemberContent. MemberContent draws the header, the
 * cards, the intro image and the price bar. The top-level selectedOption is shared by the cards,
 * the intro image, the price bar and the buy button. SingleSelectionCards fills it with the first
 * plan, and each card click replaces it. The button sends a register request, and a successful
 * reply's payParam is copied into a PayReq and sent to WeChat.
 */
package com.zenvetia.jixiang.member

import android.util.Log
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.qingzhou.platform.R
import com.zenvetia.jixiang.member.MemberComposables.buttonLabelComposable
import com.zenvetia.jixiang.member.MemberComposables.titleComposable
import com.zenvetia.jixiang.member.api.MemberResponseBody
import com.zenvetia.jixiang.member.api.RegisterMemberRequestBody
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenvetia.jixiang.base.BaseApplication
import model.MemberOption
import network.ServiceFactory
import api.MemberApi

// Option currently chosen by the user; shared by the cards and the price bar
private val selectedOption = mutableStateOf<MemberOption?>(null)

/**
 * Entry composable for the screen. memberExpirationTime is shown as is in the header.
 * memberActivity is the lifecycle owner for both network observers and the context for the WeChat
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberUI(memberExpirationTime: String, memberActivity: MemberActivity) {
    // The dispatcher is null when no owner is provided; the back button's safe call then does
    // nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Holds null until the list arrives. MemberContent receives that null, and
    // SingleSelectionCards draws no cards for it.
    var memberResponseBodyList = remember { mutableStateOf<List<MemberResponseBody>?>(null) }

    // The plan list is requested once, when the screen enters composition.
    LaunchedEffect(Unit) {
    // ServiceFactory.create returns something observed as LiveData here, so results are delivered
    // to the observer below rather than returned.
    var liveData = ServiceFactory.create(MemberApi::class.java, "https://api.example/").list()

    // Observing with the activity as owner means the callback only runs while the activity is
    // active.
    liveData.observe(memberActivity) {
        Log.d("MemberActivity","res = $it")
        // On failure the list is left as it was and only the log records the result.
        if(it.isSuccess()) {
            // A successful result is expected to carry data; `!!` throws if it is null.
            memberResponseBodyList.value = it.data!!
            Log.d("MemberActivity","memberResponseBodyList = $memberResponseBodyList")
        }
    }
    }

    // The Scaffold content lambda receives the bar's padding, which MemberContent uses to start
    // below the TopAppBar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { titleComposable() },
                navigationIcon = {
                    IconButton(onClick = { dispatcher?.onBackPressed() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = Color.DarkGray
                )
            )
        },

        content = {
            MemberContent(it, memberExpirationTime, memberResponseBodyList.value,memberActivity)
        }
    )

}

/**
 * Lays out, from top to bottom: the header, the plan cards, the scrolling intro image and a fixed
 * price bar with the buy button. Everything that depends on the selection reads the shared
 * selectedOption, so it redraws when that state changes.
 */
@Composable
fun MemberContent(paddingValues: PaddingValues, memberExpirationTime: String, mList: List<MemberResponseBody>?,memberActivity: MemberActivity) {
    // Only the top inset from the Scaffold is applied; the sides get a fixed 12.dp and the bottom
    // none.
    Surface(
        modifier = Modifier
            .padding(
                start = 12.dp,
                top = paddingValues.calculateTopPadding(),
                end = 12.dp
            )
            .fillMaxSize()
        ,
        color = Color.White
    ) {

        Column {

            Box {


                Image(painter = painterResource(id = R.mipmap.image_vip_detail_bg), contentDescription = null, modifier = Modifier
                    .fillMaxWidth(), contentScale = ContentScale.FillBounds)

                // Drawn inside the same Box after the Image, so the text sits on top of the
                // background picture in its upper-left area.
                Text("会员到期日: ${memberExpirationTime}", modifier = Modifier.padding(horizontal = 12.dp, vertical = 30.dp),
                    fontSize = 16.sp,
                    color = Color(0xFF33342E)
                )

            }
            Spacer(modifier = Modifier.padding(1.dp))


                Row(
                    modifier = Modifier.height(30.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "示例会员套餐",
                        modifier = Modifier.fillMaxHeight().padding(start = 0.dp),
                        fontSize = 18.sp,
                        color = Color(0xFF333333)
                    )
                    Spacer(modifier = Modifier.padding(10.dp))
                    Text(
                        "购会员，享多重福利",
                        modifier = Modifier.fillMaxHeight().padding(start = 0.dp),
                        fontSize = 13.sp,
                        color = Color(0xFF666666)
                    )


                }
        
                // mList may still be null while the request is in flight; the cards composable
                // then adds no options.
                SingleSelectionCards(mList) // 会员列表

            // 套餐列表后的空格
            Spacer(modifier = Modifier.padding(10.dp))

            // weight(1f) gives this column all the height left over between the cards and the
            // price bar. That keeps the bar pinned at the bottom, while a tall intro image scrolls
            // inside the column.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1.0f)
            ) {
                // The model follows the selected plan's memberIntroUrl, so picking another card
                // loads its image. It is null while nothing is selected.
                AsyncImage(
                    model = selectedOption.value?.memberIntroUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }

            Column(verticalArrangement = Arrangement.Center) {
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .height(50.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("￥", fontSize = 16.sp,
                        modifier = Modifier.fillMaxHeight().padding(start = 10.dp),
                        color = Color(0xFFE0AE59))

                    Log.d("MemberActivity","_selectionOption = $selectedOption")
                    Log.d("MemberActivity","_selectionOption.value.vipDiscountPrice = ${selectedOption.value?.price}")

                    // Before any plan is selected, the placeholder text takes the place of the
                    // price.
                    val title = selectedOption.value?.price ?: "折扣价"
                    Text(title, modifier = Modifier.fillMaxHeight().padding(bottom = 0.dp).padding(start = 0.dp), fontSize = 26.sp, color = Color(0xFFE0AE59))
                    Spacer(modifier = Modifier.padding(10.dp))
                    Text("原价", fontSize = 14.sp, modifier = Modifier.fillMaxHeight().padding(start = 10.dp), color = Color(0xFF999999))
                    // The original price is struck through and shown next to the discount price.
                    Text("￥${selectedOption.value?.crossPrice ?: ""}", fontSize = 14.sp,
                        modifier = Modifier.fillMaxHeight().padding(start = 10.dp),
                        color = Color(0xFF999999),
                        textDecoration = TextDecoration.LineThrough)
                    // The weighted spacer takes the remaining row width and pushes the button to
                    // the right end.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f))
                    // Payment only starts when AppContext.instance is set and an option is
                    // selected. Otherwise the click does nothing.
                    Button(
                        onClick = {
                            if (BaseApplication.instance != null && selectedOption.value != null) {


                                // This needs a selected option, which the check above ensures.
                                val memberParam = RegisterMemberRequestBody(selectedOption.value!!.itemNo)
                                // Each click sends a new register request with the selected plan's
                                // itemNo and adds a fresh observer tied to the activity.
                                ServiceFactory.create(MemberApi::class.java, "https://api.example/").register(memberParam)
                                    .observe(memberActivity) {
                                        Log.d("MemberActivity","registerMember res = $it")
                                        if(it.isSuccess()) {
                                            Log.d("MemberActivity","registerMemberRequestBody = $it")
                                            Log.d("MemberActivity","WeChatPay start ")
                                            // The API object is created without an app id and then
                                            // registered with the appId from the server reply, so
                                            // the app id comes from payParam and not from local
                                            // settings.
                                            val iwxapi = WXAPIFactory.createWXAPI(memberActivity, null)

                                            iwxapi.registerApp(it.data!!.payParam.appId)

                                            // Every PayReq field is copied one for one from
                                            // payParam; packageStr fills packageValue.
                                            val req = PayReq()
                                            req.appId = it.data!!.payParam.appId
                                            req.partnerId = it.data!!.payParam.partnerid
                                            req.prepayId = it.data!!.payParam.prepayid
                                            req.packageValue = it.data!!.payParam.packageStr
                                            req.nonceStr = it.data!!.payParam.noncestr
                                            req.timeStamp = it.data!!.payParam.timestamp
                                            req.sign = it.data!!.payParam.sign
                                            // The checkArgs result is only logged. sendReq is
                                            // called whatever it returns, and its result is logged
                                            // as well.
                                            val check: Boolean = req.checkArgs()
                                            val result: Boolean =
                                                iwxapi.sendReq(req)
                                            Log.d("MemberActivity","WXAPIFactory check: $check")
                                            Log.d("MemberActivity","WXAPIFactory result: $result")
                                        }
                                    }
                            }
                        },
                        shape = RoundedCornerShape(5.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFEEC3)),
                        contentPadding = PaddingValues(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 10.dp)
                    ) { buttonLabelComposable() }
                }
            }
        }
    }


}

/**
 * Marks exactly the options whose description equals the clicked option's. For example, with plans
 * A, B and C, a click on B clears all three flags and then sets B's. Matching is by description,
 * so two plans with the same description would both be marked.
 */
fun updateOptionSelection(options: List<MemberOption>, selectionOption: MemberOption) {
    for (i in options) {
        i.selected.value = false
        if (i.description == selectionOption.description) {
            i.selected.value = true
        }
    }
}

/**
 * Draws one plan card. A click first sets the shared selectedOption, which drives the price bar
 * and intro image, and then calls onOptionClicked to update the highlight flags of all options.
 */
@Composable
fun SingleSelectionCard(
    options: List<MemberOption>,
    selectionOption: MemberOption,
    onOptionClicked: (List<MemberOption>, MemberOption) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable {
                selectedOption.value = selectionOption
                Log.d("MemberActivity","_selectionOption  clickable = ${selectedOption.value?.price}")
                onOptionClicked(options, selectionOption)
            }) {

            // The selected flag picks between the highlighted and the normal background image.
            Image(painter = if (selectionOption.selected.value) painterResource(id = R.mipmap.image_vip_price_select) else painterResource(id = R.mipmap.image_vip_price_normal), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillHeight)

            Text(selectionOption.description,
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(top = 10.dp),
                fontSize = 16.sp,
                color = Color(0xFF33342E)
            )
            Text(selectionOption.price,
                modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                fontSize = 26.sp,
                color = Color.Black
            )
            // Starts with the TextStyle's line-through. The first span's TextDecoration.None
            // overrides it for the label, so only the price after it is struck.
            Text(
                buildAnnotatedString {
                    withStyle(SpanStyle(textDecoration = TextDecoration.None)) {
                        append("原价")
                    }
                    withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                        append("￥${selectionOption.crossPrice}")
                    }
                },
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(bottom = 10.dp),
                fontSize = 16.sp,
                color = Color(0xFF33342E),
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
        }
    }
}

/**
 * Lays the cards out in a horizontal lazy row, one item per index of options, with every card
 * getting the full list for the callback.
 */
@Composable
fun SingleSelectionCardsUI(options: List<MemberOption>, onOptionClicked: (List<MemberOption>, MemberOption) -> Unit) {
    LazyRow {
        items(options.size) { index ->
            SingleSelectionCard(options, options[index], onOptionClicked)
        }
    }
}

/**
 * Turns the server records into MemberOption objects, swapping in placeholder text for each null
 * field. The list is rebuilt on every recomposition, but remember keeps the same object at each
 * position, so the selected flags survive redraws.
 */
@Composable
fun SingleSelectionCards(mList: List<MemberResponseBody>?) {
    val options = mutableListOf<MemberOption>()
    mList?.forEachIndexed { index, element ->
        val memberOption = remember {
            // When the object at index 0 is first created, it starts selected and is written into
            // selectedOption. This replaces any selection left from an earlier visit, since the
            // state is top-level.
            MemberOption(element.itemDescribe ?: "会员描述", element.price ?: "折扣价", element.crossPrice ?: "原价", element.memberIntroUrl ?: "", element.itemNo ?: "").apply { selected.value = index == 0; if (index == 0) selectedOption.value = this }
        }
        // The first option becomes the shared selection when the cards are first created, or while
        // nothing is chosen yet. This matches the index 0 flag set above, so the price bar and the
        // highlighted card agree on first display.
        if (selectedOption.value == null) selectedOption.value = memberOption
        options.add(memberOption)
    }
    // updateOptionSelection is passed as the click callback, so every card click resets the flags
    // across the whole list.
    SingleSelectionCardsUI(options = options, onOptionClicked = ::updateOptionSelection)
}
