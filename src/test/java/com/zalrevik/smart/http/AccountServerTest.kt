package com.zalrevik.smart.http

import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.DeviceBindBody
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.ui.LoginActivity
import com.zalrevik.smart.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The app's HTTP layer (UserBuz, DeviceBuz over CHttpClient) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountServerTest {
    private val server = Servers.app()

    private fun userBuz(): UserBuz = Robolectric.buildActivity(LoginActivity::class.java).create().get().userBuz

    private fun deviceBuz(): DeviceBuz = Robolectric.buildActivity(SplashActivity::class.java).create().get().jsApi1.deviceBuz

    @Test
    fun registerThenLogInAndBindADevice(): Unit = runBlocking {
        val users = userBuz()
        val phone = "13800000001"
        assertTrue(users.getMobileCode(phone))
        val randomStr = users.verificationCode(server.smsCode(phone), phone)
        assertEquals(0, users.doRegister(phone, "secret1", server.smsCode(phone), randomStr)!!.code)

        users.doLogin(phone, "secret1") {}
        assertTrue(Hawk.contains("login_info"))
        val me = users.getUserInfo()
        assertEquals(phone, me.phone)

        val devices = deviceBuz()
        var bound = false
        devices.bindDevice({ bound = it }, DeviceBindBody("AA:BB:CC:00:00:01", "258", "2000004a", me.userId, "CUP-1"))
        assertTrue(bound)
        val cups = devices._getDeviceList {}.data.waterCupDeviceBountDTOList
        assertEquals(listOf("2000004a"), cups.map { it.iaAddr })
    }

    @Test
    fun wrongPasswordIsRefused(): Unit = runBlocking {
        val users = userBuz()
        try {
            users.doLogin("nobody", "wrong") {}
            fail("login went through")
        } catch (e: HttpException) {
            assertEquals(426, e.code())
        }
    }
}
