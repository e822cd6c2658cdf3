/*
 * Walks the account life cycle against the backend in one test, collecting EventBus event codes
 * through the on subscriber so that each step can check the last event posted. signIn clicks the
 * login button on a new LoginActivity, waits for it to finish and returns the stored user. confirm
 * clicks a button and then the dialog's confirm text. The test signs in and reloads the user from
 * storage by clearing the singleton, then refreshes it by token and logs out. It signs in again as
 * the same user and deletes the account. It then checks that the old token is rejected and that a
 * fresh sign-in gets a new id.
 */
package com.zaltabex.module_user.activity

import android.view.View
import android.widget.TextView
import com.mingyou.backend.BackendServer
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.R
import com.zaltabex.module_user.activity.login.LoginActivity
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity
import com.zaltabex.module_user.network.retrofit.UserNetwork
import com.zaltabex.module_user.utils.UserModuleInitUtils
import com.zaltabex.module_user.idle
import com.zaltabex.module_user.waitUntil
import com.zaltabex.module_user.withText
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Codes of every EventEntity posted while this test is registered, in posting order.
     */
    private val events = mutableListOf<Int>()

    @Subscribe
    fun on(event: EventEntity) {
        events += event.code
    }

    @Test
    fun signInSeeTheUserLogOutSignInAgainAndDelete() {
        BackendServer.start()
        EventBus.getDefault().register(this)
        val first = signIn()
        assertEquals(EventBusConstants.LOGIN_SUCCESS, events.last())
        assertEquals("星空游用户${first.user_id}", first.user_name)
        assertFalse(UserInfoUtils.getInstance().isVip)
        val token = UserInfoUtils.getInstance().userInfoEntity.token
        // A later launch reads the user back from storage.
        UserInfoUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertEquals(token, UserInfoUtils.getInstance().userInfoEntity.token)
        // The launch's refresh replaces the kept user with the backend's.
        UserInfoUtils.getInstance().userInfoEntity = UserInfoEntity(token, first.copy(user_name = "旧昵称"))
        runBlocking { UserModuleInitUtils.updateUserInfoByToken() }
        assertEquals(first, UserInfoUtils.getInstance().userInfoEntity.userInfo)

        var info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertTrue(info.findViewById<TextView>(R.id.tvUserInfo).text.contains("ID：${first.user_id}"))
        info.confirm(R.id.tvLogout)
        assertEquals(EventBusConstants.LOGIN_OUT, events.last())
        assertFalse(UserInfoUtils.getInstance().isLogin)

        // The same local account signs in as the same user; deleting it removes the user from the backend.
        assertEquals(first.user_id, signIn().user_id)
        val again = UserInfoUtils.getInstance().userInfoEntity.token
        info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.confirm(R.id.tvDeleteUser)
        // Deletion is awaited by polling until the info screen finishes.
        waitUntil { info.isFinishing }
        assertEquals(EventBusConstants.DELETE_USER, events.last())
        assertFalse(UserInfoUtils.getInstance().isLogin)
        // The deleted account's token is expected to get 401 from the backend.
        assertEquals(401, runBlocking { UserNetwork.getUserInfo(again) }.code)
        // A sign-in after deletion is expected to create a user with a new id.
        assertNotEquals(first.user_id, signIn().user_id)
        EventBus.getDefault().unregister(this)
    }

    private fun signIn(): UserInfoEntity.UserInfo {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tvLogin).performClick()
        waitUntil { login.isFinishing }
        assertTrue(UserInfoUtils.getInstance().isLogin)
        return UserInfoUtils.getInstance().userInfoEntity.userInfo
    }

    private fun android.app.Activity.confirm(button: Int) {
        findViewById<View>(button).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定").performClick()
        idle()
    }
}
