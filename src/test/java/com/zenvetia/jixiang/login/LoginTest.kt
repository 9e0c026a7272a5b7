package com.zenvetia.jixiang.login

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.cmic.gen.sdk.auth.GenLoginAuthActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import com.zenvetia.feibianjixiang.wxapi.WXEntryActivity
import com.zenvetia.jixiang.launch.LaunchActivity
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.zenvetia.jixiang.view.wheel.WheelView
import course.CipherHelper
import entrystore.CommandStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Server
import testsupport.StandIn
import testsupport.started
import testsupport.toast
import testsupport.until

/** Each login way from the app's start (LaunchActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * started() matches activities by class name, so these targets are kept as name strings;
     * CHOOSE_SPACE is the name of ChooseMivoDorActivity.
     */
    companion object {
        const val MAIN = "com.zenvetia.jixiang.MainActivity"
        const val CHOOSE_SPACE = "com.zenvetia.jixiang.learn.ChooseMivoDorActivity"
    }

    /**
     * Assigned in each setUp from StandIn.start(); tests read its request log, user records and
     * sessions through it.
     */
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes to the default MMKV instance, where the assertions look for
     * user_token, user_stu_id, tenant_id_str and user_info.
     */
    private val kv get() = MMKV.defaultMMKV()

    @Before
    fun setUp() {
        server = StandIn.start()
        // commit() writes synchronously, so the privacy flag is stored before any test opens a
        // screen.
        app.getSharedPreferences("privacy_init", Context.MODE_PRIVATE).edit().putBoolean("privacy_init_success", true).commit()
    }

    /** The activities started so far, waiting until one of [cls] shows up. */
    private fun awaitStarted(cls: Class<out Activity>): Intent = started(cls.name)

    /**
     * Controllers in build order, for tearDown. Activities built directly with Robolectric, such
     * as WXEntryActivity in weChatReturns, are not added.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * setup() runs create, start, post-create, resume and visible, so the returned activity has
     * its views laid out and ready for clicks.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** Screens left open would go on answering the app-wide events of the next test. */
    @After
    fun tearDown() {
        // Newest first, so a screen is torn down before the one that opened it. runCatching keeps
        // one failing lifecycle call from stopping the rest.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** LaunchActivity with no signed-in user opens the WeChat login page. */
    private fun loginPage(): LoginWeChatActivity {
        // The test does not choose the next screen: it waits for the intent LaunchActivity fires
        // and builds the login page from that same intent, so any extras it set are kept.
        open(LaunchActivity::class.java, Intent(app, LaunchActivity::class.java))
        return open(LoginWeChatActivity::class.java, awaitStarted(LoginWeChatActivity::class.java)).also {
            // Ticking the agreement box here lets callers press login buttons at once. Pages
            // opened later tick their own box.
            it.findViewById<CheckBox>(R.id.cb_login_protocol).isChecked = true
        }
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * performClick runs the listener synchronously; its Boolean result is ignored by every caller.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()


    /** Hands [code] to the app the way WeChat returns an authorisation. */
    private fun weChatReturns(code: String) {
        val bundle = Bundle()
        // toBundle writes the response fields as extras. errCode 0 marks success, and state is
        // carried back as WeChat returns it.
        SendAuth.Resp().apply { this.code = code; state = "login"; errCode = 0 }.toBundle(bundle)
        val content = "weixin://sendresp"
        // The _mmessage extras and the checksum over content, SDK version and package form the
        // envelope the WeChat open SDK verifies on an incoming intent. The same version number
        // must go into the extra and into the checksum, or the check fails.
        val intent = Intent(app, WXEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", WxChecksum.a(content, 0x28000000, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 1)
        // Built outside open, so this activity is left out of the teardown list.
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    @Test
    fun smsLogin_newUserIsLoggedInAndSentToTheFirstLoginSteps() {
        val page = loginPage()
        page.click(R.id.tv_mobile_login)
        val phonePage = open(LoginMobileNumberActivity::class.java, awaitStarted(LoginMobileNumberActivity::class.java))
        phonePage.findViewById<CheckBox>(R.id.cb_login_protocol).isChecked = true
        phonePage.type(R.id.et_mobile, "13900000009")
        phonePage.click(R.id.tv_get_code)
        until("SMS code") { server.log().any { it.contains(" 13900000009: ") } }
        phonePage.type(R.id.et_code, StandIn.smsCode("13900000009"))
        phonePage.click(R.id.bt_login)

        // A new user is sent first to the interest picker. The assertions that follow check what
        // the login stored.
        awaitStarted(SelectSkuActivity::class.java)
        assertTrue(kv.decodeString("user_token", null)!!.isNotEmpty())
        assertTrue(kv.decodeBool("user_bind_user_phone_success", false))
        // The stored user info keeps the mobile only encrypted, so it is decrypted with
        // CipherHelper.KEY before comparing.
        assertEquals("13900000009", CipherHelper.decrypt(kv.decodeParcelable("user_info", UserInfoResponseBody::class.java)!!.mobileEncry!!, CipherHelper.KEY))
    }

    @Test
    fun smsLogin_wrongCodeStaysOnThePage() {
        loginPage().click(R.id.tv_mobile_login)
        val phonePage = open(LoginMobileNumberActivity::class.java, awaitStarted(LoginMobileNumberActivity::class.java))
        phonePage.findViewById<CheckBox>(R.id.cb_login_protocol).isChecked = true
        phonePage.type(R.id.et_mobile, "13900000009")
        phonePage.click(R.id.tv_get_code)
        until("SMS code") { server.log().any { it.contains(" 13900000009: ") } }
        // Chooses a code that cannot match: 111111 if the real code happens to be 000000, and
        // 000000 otherwise.
        phonePage.type(R.id.et_code, if (StandIn.smsCode("13900000009") == "000000") "111111" else "000000")
        phonePage.click(R.id.bt_login)

        until("error toast") { toast() == "验证码错误" }
        // No token and a page that is still open show the failed check left the user where they
        // were.
        assertNull(kv.decodeString("user_token", null))
        assertFalse(phonePage.isFinishing)
    }

    @Test
    fun phonePage_clearsTheNumberPicksACountryCodeAndGoesBackToWeChatLogin() {
        loginPage().click(R.id.tv_mobile_login)
        val phonePage = open(LoginMobileNumberActivity::class.java, awaitStarted(LoginMobileNumberActivity::class.java))
        phonePage.type(R.id.et_mobile, "13900000009")
        phonePage.click(R.id.iv_clear_mobile)
        assertEquals("", phonePage.findViewById<EditText>(R.id.et_mobile).text.toString())
        phonePage.click(R.id.tv_area_code)
        // The country-code dialog may appear after the click returns, so the test waits until it
        // is the latest dialog.
        until("country codes") { ShadowDialog.getLatestDialog() is CountryCodeDialog }
        val dialog = ShadowDialog.getLatestDialog() as CountryCodeDialog
        // Wheel index 1 is expected to be Hong Kong. tv_sure writes "+852" to the label and "852",
        // without the plus, to phoneCountryCode.
        dialog.findViewById<WheelView>(R.id.view_wheel).currentItem = 1
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("+852", phonePage.findViewById<TextView>(R.id.tv_area_code).text.toString())
        assertEquals("852", phonePage.phoneCountryCode)

        phonePage.click(R.id.tv_we_chat_login)
        awaitStarted(LoginWeChatActivity::class.java)
        // Switching back to WeChat login starts that page and closes the phone page.
        assertTrue(phonePage.isFinishing)
    }

    /** Opens the operator's auth page for the device's number 13800000001 from the WeChat login page. */
    private fun oneClickPage(): GenLoginAuthActivity {
        // Robolectric's telephony shadow reports this as the SIM's number. The wait below holds
        // until the login page makes its one-click button visible.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13800000001")
        val page = loginPage()
        until("one-click offered") { page.findViewById<View>(R.id.bt_one_click_login).visibility == View.VISIBLE }
        page.click(R.id.bt_one_click_login)
        return open(GenLoginAuthActivity::class.java, awaitStarted(GenLoginAuthActivity::class.java))
    }

    /** Logs in the device's number 13800000001 through the operator's auth page, which is returned. */
    private fun oneClickLogin(): GenLoginAuthActivity {
        val auth = oneClickPage()
        // The auth page's own privacy box is ticked before pressing login.
        auth.privacyCheckBox.isChecked = true
        auth.loginButton.performClick()
        return auth
    }

    @Test
    fun oneClickLogin_logsInTheDevicesNumber() {
        val auth = oneClickLogin()

        // A returning user goes straight to MainActivity, and 10001 is the student id the test
        // expects for 13800000001.
        started(MAIN)
        assertEquals("10001", kv.decodeString("user_stu_id", null))
        assertTrue(auth.isFinishing)
    }

    @Test
    fun oneClickPage_weChatLoginQuitsItAndAsksWeChat() {
        val auth = oneClickPage()
        (auth.loginButton.parent as ViewGroup).children.first { (it as? TextView)?.text == "微信登录" }.performClick()

        // The auth page finishes on the click. The toast then shows because no WeChat client is
        // installed under Robolectric.
        assertTrue(auth.isFinishing)
        until("not-installed toast") { toast() == "未检测到微信客户端，请安装后重试。" }
    }

    @Test
    fun commandCopiedBeforeLogin_switchesToItsCourseSpaceAfterLogin() {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", "jixiang://pay?c=PAY-KS-001&tenantId=102"))
        // The clipboard holds a pay command naming tenantId=102 before login, ready for the app to
        // read afterwards.
        oneClickLogin()

        started(MAIN)
        // After login the app switched to space 102 (stored as s102, and confirmed by the server's
        // tenant/change call) and kept the command pending in CommandStore.
        assertEquals("s102", kv.decodeString("tenant_id_str", null))
        assertTrue(server.log().any { it.startsWith("POST /userApi/app/tenant/change -> 200") })
        assertEquals("jixiang://pay?c=PAY-KS-001&tenantId=102", CommandStore.pending?.rawCommand)
    }

    @Test
    fun weChatLogin_codeOfABoundAccountLogsIn() {
        val page = loginPage()
        page.click(R.id.bt_we_chat_login)
        // With no WeChat client the button only toasts. The code is then delivered directly, as if
        // WeChat had answered.
        until("not-installed toast") { toast() == "未检测到微信客户端，请安装后重试。" }
        weChatReturns("wx-code-10001")

        // The authorisation names no course space, so the user picks one first.
        started(CHOOSE_SPACE)
        assertEquals("10001", kv.decodeString("user_stu_id", null))
        assertTrue(server.hasSession(kv.decodeString("user_token", null)))
    }

    @Test
    fun bindPhone_weChatAccountWithoutPhoneBindsByCode() {
        var bound: Boolean? = null
        // observeForever needs no lifecycle owner, so bound is set whenever the event is posted
        // during the test.
        LiveEventBus.get<Boolean>("event_bind_user_phone_success").observeForever { bound = it }
        loginPage()
        // The test expects wx-code-new to be a WeChat account with no phone, which sends the app
        // to the bind page carrying union-20001.
        weChatReturns("wx-code-new")
        val bind = open(LoginBindWeChatActivity::class.java, awaitStarted(LoginBindWeChatActivity::class.java))
        assertEquals("union-20001", bind.unionId)
        bind.type(R.id.et_bind_mobile, "13700000007")
        bind.click(R.id.tv_bind_send_code)
        until("SMS code") { server.log().any { it.contains(" 13700000007: ") } }
        bind.type(R.id.et_bind_code, StandIn.smsCode("13700000007"))
        bind.click(R.id.bt_bind_submit)

        until("bind event") { bound != null }
        assertEquals(true, bound)
        // The server's record for the new phone now holds the WeChat unionId, so the number was
        // bound to that account.
        assertEquals("union-20001", server.find("users", "mobile", "13700000007")!!.get("unionId").asString)
        assertTrue(kv.decodeString("user_token", null)!!.isNotEmpty())
    }

    @Test
    fun bindPhone_serverErrorSaysSoAndLetsTheUserTryAgain() {
        // Starts signed in and opens the bind page directly, with no extras.
        StandIn.signIn("10002", 102)
        val bind = open(LoginBindWeChatActivity::class.java, Intent(app, LoginBindWeChatActivity::class.java))
        bind.type(R.id.et_bind_mobile, "13700000007")
        bind.click(R.id.tv_bind_send_code)
        until("SMS code") { server.log().any { it.contains(" 13700000007: ") } }
        bind.type(R.id.et_bind_code, StandIn.smsCode("13700000007"))
        // Set only after the SMS code was sent, so it is the bind request alone that answers 500.
        server.failNext("POST /userApi/app/user/bindMobile", 500)
        bind.click(R.id.bt_bind_submit)

        until("failure toast") { toast() == "绑定失败" }
        // The submit button is enabled again, so the user can try once more.
        assertTrue(bind.findViewById<View>(R.id.bt_bind_submit).isEnabled)
    }

    @Test
    fun bindPhone_clearEmptiesThePhoneNumber() {
        loginPage()
        weChatReturns("wx-code-new")
        val bind = open(LoginBindWeChatActivity::class.java, awaitStarted(LoginBindWeChatActivity::class.java))
        bind.type(R.id.et_bind_mobile, "13700000007")
        bind.click(R.id.iv_bind_clear_mobile)
        assertEquals("", bind.findViewById<EditText>(R.id.et_bind_mobile).text.toString())
    }

    @Test
    fun bindPhone_oneClickBindsTheDevicesNumberToTheWeChatAccount() {
        // A different number from the one oneClickPage sets. The wait below only passes once the
        // server holds a user with this number.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13700000017")
        loginPage()
        weChatReturns("wx-code-new")
        val bind = open(LoginBindWeChatActivity::class.java, awaitStarted(LoginBindWeChatActivity::class.java))
        until("one-click offered") { bind.findViewById<View>(R.id.tv_bind_one_click).visibility == View.VISIBLE }
        bind.click(R.id.tv_bind_one_click)
        val auth = open(GenLoginAuthActivity::class.java, awaitStarted(GenLoginAuthActivity::class.java))
        auth.privacyCheckBox.isChecked = true
        auth.loginButton.performClick()

        until("bound") { server.find("users", "mobile", "13700000017") != null }
        assertEquals("union-20001", server.find("users", "mobile", "13700000017")!!.get("unionId").asString)
    }

    @Test
    fun firstLoginSteps_interestsThenGenderAndBirthday() {
        StandIn.signIn("10002", 102)
        val sku = open(SelectSkuActivity::class.java, Intent(app, SelectSkuActivity::class.java))
        // The grid is measured and laid out by hand so it creates view holders to click. Position
        // 1 is expected to be 绘画, which is the sku list the server then holds.
        val grid = sku.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        until("interests") { grid.adapter!!.itemCount > 0 }
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sku.click(R.id.bt_next_step)
        // The page finishes once the choice is saved.
        until("interests saved") { sku.isFinishing }
        assertEquals("[\"绘画\"]", server.find("users", "stuId", "10002")!!.get("sku").toString())

        val gender = open(SelectGenderAgeActivity::class.java, Intent(app, SelectGenderAgeActivity::class.java))
        gender.click(R.id.gender_female)
        gender.click(R.id.select_age)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2016, 2, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // updateDate takes a zero-based month, so 2 is March, which the server stores as
        // 2016-03-15.
        until("birthday") { gender.findViewById<TextView>(R.id.select_age_title).text.startsWith("2016") }
        gender.click(R.id.bt_open_app)
        started(CHOOSE_SPACE)
        // 2 is the sex value the server stores after gender_female was chosen.
        assertEquals(2, server.find("users", "stuId", "10002")!!.get("sex").asInt)
        assertTrue(server.find("users", "stuId", "10002")!!.get("birthday").asString.startsWith("2016-03-15"))
    }

    @Test
    fun courseSpaceChoice_cancelClosesIt() {
        StandIn.signIn("10001", 101)
        val page = open(ChooseMivoDorActivity::class.java, Intent(app, ChooseMivoDorActivity::class.java))
        page.click(R.id.tv_cancel)
        assertTrue(page.isFinishing)
    }

    @Test
    fun changePhone_newNumberAfterCodeAndMergeCheck() {
        StandIn.signIn("10001", 101)
        var changed: Boolean? = null
        LiveEventBus.get<Boolean>("event_bind_user_phone_success").observeForever { changed = it }
        val page = open(ChangeMobileActivity::class.java, Intent(app, ChangeMobileActivity::class.java))
        page.type(R.id.et_mobile_number_input, "13600000006")
        page.click(R.id.tv_verification_code)
        until("SMS code") { server.log().any { it.contains(" 13600000006: ") } }
        page.type(R.id.et_verification_code, StandIn.smsCode("13600000006"))
        page.click(R.id.bt_confirm_change)

        // Success shows both on the event bus and in the page finishing. The stored user info then
        // carries the new number, encrypted.
        until("change event") { changed != null }
        assertEquals(true, changed)
        assertTrue(page.isFinishing)
        val stored = kv.decodeParcelable("user_info", UserInfoResponseBody::class.java)!!
        assertEquals("13600000006", CipherHelper.decrypt(stored.mobileEncry!!, CipherHelper.KEY))
    }

    @Test
    fun changePhone_backClosesWithoutAChange() {
        StandIn.signIn("10001", 101)
        val page = open(ChangeMobileActivity::class.java, Intent(app, ChangeMobileActivity::class.java))
        page.click(R.id.iv_back)
        assertTrue(page.isFinishing)
    }
}
