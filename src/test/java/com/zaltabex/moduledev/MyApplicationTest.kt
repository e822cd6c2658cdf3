/*
 * Checks what MyApplication does at boot and after privacy consent. The first test reads
 * AppConfigInfo, the MMKV entries and the card database that boot fills, then starts the normal
 * SDKs again and checks that the cards are not added twice. The second test shows the privacy
 * dialog, taps its confirm button and checks that consent is stored. It then runs onCreate again
 * and checks that this time UserModuleInitUtils gets the application.
 */
package com.zaltabex.moduledev

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garrarex.lib_do_guest.db.WordDatabase
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.utils.PrivacyDialogBuilder
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig
import com.zaltabex.module_user.utils.UserModuleInitUtils
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    /**
     * A getter, so each use fetches the application Robolectric made for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()

    @Test
    fun bootCopiesConfigAndSetsUpStorage() {
        assertEquals("com.mingyou.xingk", AppConfigInfo.APPLICATION_ID)
        assertEquals("星空游", AppConfigInfo.APP_NAME)
        assertEquals(2, AppConfigInfo.VERSION_CODE)
        assertEquals("https://app-host.example/api/v1/", AppConfigInfo.getUrl())
        // The privacy data is stored as JSON text: eight permission descriptions and an empty
        // policy list.
        val privacy = JSONObject(MmkvUtils.get("WEB_PRIVACY_DATA", ""))
        assertEquals(8, privacy.getJSONArray("permissionDescription").length())
        assertEquals(0, privacy.getJSONArray("policyList").length())
        // The LOGIN_OUT entry already reads true after boot.
        assertTrue(MmkvUtils.get("LOGIN_OUT", false))
        // Boot loads cards for id 1 with orders 1 to 5.
        val cards = runBlocking { WordDatabase.getInstance(app).cardDao().loadCards(1) }
        assertEquals((1..5).toSet(), cards.map { it.order }.toSet())
        // A second start does not load the cards twice.
        app.initNormalSdk()
        assertEquals(cards.size, runBlocking { WordDatabase.getInstance(app).cardDao().loadCards(1) }.size)
    }

    @Test
    fun agreeingToPrivacyIsRememberedAndStartsThirdSdks() {
        assertFalse(MmkvUtils.get("privacyDialogIsShow", false))
        // Reads the backing field by reflection, so a value that was never set shows as null
        // instead of going through the property.
        assertFalse(UserModuleInitUtils::class.java.getDeclaredField("application").apply { isAccessible = true }
            .get(UserModuleInitUtils) != null)
        var confirmed = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacyDialogBuilder.create(activity).setCancelName("拒绝并退出").setConfirmName("阅读并同意")
            .setPrivacyDialogListener(object : PrivacyDialogConfig.PrivacyDialogListener {
                override fun confirm() { confirmed = true }
                override fun cancel() {}
                override fun clickAgreementText() {}
                override fun clickPrivacyText() {}
            }).build().show()
        // Clicks the confirm button found by its label in the dialog's own window.
        ShadowDialog.getLatestDialog().window!!.decorView.findText("阅读并同意")!!.performClick()
        assertTrue(confirmed)
        assertTrue(MmkvUtils.get("privacyDialogIsShow", false))
        // With consent now stored, onCreate goes on to set up the user module.
        app.onCreate()
        assertEquals(app, UserModuleInitUtils.application)
    }

    /**
     * Pre-order search for the first TextView whose text equals text exactly.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
