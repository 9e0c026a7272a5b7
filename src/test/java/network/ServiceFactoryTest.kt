package network

import course.CipherHelper
import android.app.Application
import api.CommandApi
import api.CourseApi
import api.CourseSpaceApi
import api.OrderApi
import api.PayApi
import api.PayCommandApi
import api.PlayTokenApi
import app.net.api.AppApiService
import com.tencent.mmkv.MMKV
import com.zenvetia.jixiang.learn.api.BindClassRequestBody
import com.zenvetia.jixiang.learn.api.ChangeMivoDorRequestBody
import com.zenvetia.jixiang.learn.api.CourseListRequestBody
import com.zenvetia.jixiang.login.request.LoginRequestBody
import com.zenvetia.jixiang.login.request.VerificationCodeRequestBody
import com.zenvetia.jixiang.pay.request.CheckOrderStatusRequestBody
import com.zenvetia.jixiang.pay.request.CreateOrderByLinkRequestBody
import com.zenvetia.jixiang.pay.request.PayCommandRequestBody
import java.net.ServerSocket
import login.api.LoginApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.StandIn
import testsupport.await

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceFactoryTest {

    /**
     * The URL argument never changes, yet StandIn.start() and the failure test redirect calls by
     * setting ServiceFactory.baseUrl, so the tests rely on that setting choosing the address.
     */
    private fun <T> api(cls: Class<T>): T = ServiceFactory.create(cls, "https://api-app.example/")

    @Before
    fun setUp() {
        StandIn.start()
    }

    @Test
    fun liveDataDeliversTheServersAnswer() {
        StandIn.signIn()
        val info = api(AppApiService::class.java).getUserInfoLive().await()
        assertTrue(info.isSuccess)
        assertEquals("小明", info.data!!.nickName)
    }

    @Test
    fun liveDataTurnsAFailedCallIntoFromThrowable() {
        // Binding port 0 gets a free port, and use closes it at once, so connecting there fails.
        // The LiveData must then carry that failure as an answer instead of throwing.
        val closedPort = ServerSocket(0).use { it.localPort }
        ServiceFactory.baseUrl = "http://127.0.0.1:$closedPort"
        val answer = api(AppApiService::class.java).getUserInfoLive().await()
        assertFalse(answer.isSuccess)
        assertEquals(-1025, answer.code)
        assertEquals(null, answer.data)
    }

    @Test
    fun storedTokenIsSentAsHeader() {
        val service = api(AppApiService::class.java)
        // The same service instance first gets 401 with no token stored and then user 10001 after
        // signIn, so the stored token is picked up on each call, not when the service is built.
        assertEquals(401, service.getUserInfo().execute().body()!!.code)
        StandIn.signIn()
        assertEquals("10001", service.getUserInfo().execute().body()!!.data!!.stuId)
    }

    @Test
    fun smsLoginThenLogoutEndsTheToken() {
        val login = api(LoginApi::class.java)
        assertTrue(login.sendVerificationCode(VerificationCodeRequestBody("13900000009", "86")).await().isSuccess)
        val body = LoginRequestBody(1, "s101")
        body.mobile = "13900000009"
        // Appending a digit makes a wrong code, which the server must reject with 400 before the
        // right code from its log is tried.
        body.smsCode = StandIn.smsCode("13900000009") + "0"
        assertEquals(400, login.login(body).execute().body()!!.code)
        body.smsCode = StandIn.smsCode("13900000009")
        val token = login.login(body).execute().body()!!.data!!.token
        // Stored by hand as the app does after a login, so the services called next send this
        // token.
        MMKV.defaultMMKV().encode("user_token", token)
        val user = api(AppApiService::class.java)
        // The server returns the mobile number encrypted; decrypting it with CipherHelper.KEY must
        // give back the number that logged in.
        assertEquals("13900000009", CipherHelper.decrypt(user.getUserInfo().execute().body()!!.data!!.mobileEncry!!, CipherHelper.KEY))
        assertTrue(user.logout().await().isSuccess)
        assertFalse(StandIn.server.hasSession(token))
        assertEquals(401, user.getUserInfo().execute().body()!!.code)
    }

    @Test
    fun cancellingTheAccountEndsTheToken() {
        val token = StandIn.signIn()
        assertTrue(api(AppApiService::class.java).cancelAccount().await().isSuccess)
        assertFalse(StandIn.server.hasSession(token))
        assertEquals(null, StandIn.server.find("users", "stuId", "10001"))
    }

    @Test
    fun courseSpacesListAndSwitch() {
        StandIn.signIn()
        val spaces = api(CourseSpaceApi::class.java)
        assertEquals(listOf("s101", "s102"), spaces.listCourseSpaces().execute().body()!!.data!!.map { it.applicationId })
        // Switching to s102, one of the two listed spaces, must return that space and must not ask
        // for a mobile number.
        val switched = spaces.changeMivoDor(ChangeMivoDorRequestBody("s102")).execute().body()!!.data!!
        assertEquals("s102", switched.applicationId)
        assertFalse(switched.needMobile)
    }

    @Test
    fun joinClassByCodeThenItsCourseAndPlayToken() {
        StandIn.signIn()
        val command = api(CommandApi::class.java)
        // Before binding, only class 3001 is listed. Binding code KS2027 adds 3002, and a second
        // bind of the same code reports bindClass false.
        assertEquals(listOf(3001L), api(CourseApi::class.java).getCourseList(CourseListRequestBody(2)).await().data!!.map { it.classId })
        val bound = command.bindClass(BindClassRequestBody("KS2027")).await().data!!
        assertTrue(bound.bindClass)
        assertFalse(command.bindClass(BindClassRequestBody("KS2027")).await().data!!.bindClass)
        assertEquals(listOf(3001L, 3002L), command.courseList(CourseListRequestBody(2)).await().data!!.map { it.classId })
        val token = api(PlayTokenApi::class.java).getPlayToken("4001", 3001L).await().data!!
        assertEquals("http://127.0.0.1/h5/lesson/4001", token.studentH5URL)
    }

    @Test
    fun orderIsPricedFromDataAndStaysUnpaidUntilTheTestPays() {
        StandIn.signIn()
        // D1001 is marked paid beforehand, yet the new order must still read as unpaid, so a paid
        // mark on one order number does not carry over to another.
        StandIn.server.markPaid("D1001")
        val goods = api(PayCommandApi::class.java).getPayCommand(PayCommandRequestBody("PAY-KS-001")).await().data!!
        assertEquals("1999.00", goods.itemPrice)
        val order = api(OrderApi::class.java)
            .createOrderByLink(CreateOrderByLinkRequestBody("PAY-KS-001", "0", "999", "C1001", 1)).await().data!!.orderNo
        val pay = api(PayApi::class.java)
        // A lambda, so that each call asks the server again. Its data stays null while the order
        // is unpaid.
        val status = { pay.checkOrderStatus(CheckOrderStatusRequestBody(order, 101, true)).execute().body()!!.data }
        assertEquals(null, status())
        StandIn.server.markPaid(order)
        // Once paid, the server reports an amount of 1699.0, not the listed item price of 1999.00,
        // and paidAmount must equal that amount.
        assertEquals(1699.0, status()!!.amount, 0.0)
        assertEquals(status()!!.amount, status()!!.paidAmount, 0.0)
    }
}
