/*
 * Robolectric tests that drive the upload utilities against the local backend and check exactly
 * which uploads each action posts. `uploads` reads the backend's record of every upload received,
 * `posted` returns only the ones added by an action, and `kinds` reduces each one to its path and
 * event type. Before each action the test sets shared process state: default time zone, channel,
 * device brand, the package's install times and the first-launch preference. The time zone is
 * restored after each test because one test changes it for the whole process.
 */
package com.zaltabex.libbasecoreui.upload

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.mingyou.backend.BackendServer
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.VipTemplateSwitch
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.upload.pangrowth.PangrowthUtils
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UploadRulesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Captured at construction so `restoreZone` can put back the default that the first test
     * replaces.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Blocks the test thread on an HTTP GET and parses the body as a JSON array, returning its
     * elements in order; `r.body!!` throws if the response has no body.
     */
    private fun uploads(): List<JSONObject> = OkHttpClient().newCall(
        Request.Builder().url("https://app-host.example/api/v1/public/uploads").build()
    ).execute().use { r -> JSONArray(r.body!!.string()).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }

    /** Runs [action] and returns the uploads it posts (waits for [count] of them, then a little for strays). */
    private fun posted(count: Int, action: () -> Unit): List<JSONObject> {
        // `drop(before)` below treats the first `before` entries as old, so this relies on the
        // backend's list only growing and keeping its order.
        val before = uploads().size
        action()
        val end = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 s. With `count` 0 the condition holds at once, so the
        // only wait is the pause below. A timeout is not an error here; the caller's assertion
        // shows the shortfall.
        while (uploads().size < before + count && System.currentTimeMillis() < end) Thread.sleep(50)
        // The extra 300 ms lets uploads beyond `count` arrive, so duplicates or strays show up in
        // the returned list and fail the equality checks.
        Thread.sleep(300)
        return uploads().drop(before)
    }

    /** "path:type" of each upload, the type under the key its channel uses. */
    private fun List<JSONObject>.kinds() = map { u ->
        val body = u.getJSONObject("body")
        // Keys are tried in the listed order and `opt` gives null for an absent key, so the first
        // present key wins. For example, path "p" with body {"cvType":"X"} gives "p:X". If no key
        // is present, `firstNotNullOf` throws.
        u.getString("path") + ":" + listOf("dataType", "cvType", "conv_type", "data_type").firstNotNullOf { body.opt(it) }
    }

    @Test
    fun eachChannelPostsFirstInstallOnceThenNextDayRetention() {
        BackendServer.start()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // Every `Channel` name is mapped to true, so the stored switches enable uploads for
        // whichever channel a row below selects.
        SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(), Channel.entries.associate { it.name to true })
        // UploadUtils reads the channel switches once per class loader; an earlier test in this sandbox may have read others
        @Suppress("UNCHECKED_CAST")
        (UploadUtils::class.java.getDeclaredField("needUploadOperation").apply { isAccessible = true }
            .get(null) as MutableMap<Channel, Boolean>).replaceAll { _, _ -> true }
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The mutable package info lets the test rewrite the install times that the upload code
        // reads.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // channel, device brand, uploads on the first launch after install, uploads on a launch the next day
        listOf(
            listOf("oppo", "OPPO", listOf("oppo/active:1"), listOf("oppo/active:6")),
            listOf("vivo", "vivo", listOf("vivo/active:ACTIVATION", "monitor/vivo:ACTIVATION"),
                listOf("vivo/active:RETENTION_1", "monitor/vivo:RETENTION_1")),
            listOf("xiaomi", "Xiaomi", listOf("xiaomi/active:APP_ACTIVE_NEW"), listOf("xiaomi/active:APP_RETENTION")),
            listOf("yyb", "HUAWEI", listOf("huawei/active:1"), listOf("huawei/active:3")),
            listOf("yyb", "HONOR", listOf("monitor/honor:1"), listOf("monitor/honor:3")),
        ).forEach { (channel, brand, first, next) ->
            // a new install on this device, now
            AppConfigInfo.CHANNEL = channel as String
            // Two rows share the channel "yyb" and differ only in brand, and they expect different
            // paths, so the brand alone chooses between them.
            ShadowBuild.setBrand(brand as String)
            info.firstInstallTime = System.currentTimeMillis()
            // Setting the update time equal to the install time makes the package look freshly
            // installed rather than updated.
            info.lastUpdateTime = info.firstInstallTime
            // Removing the flag makes the next `openAction` count as a first launch. `commit`
            // writes synchronously, so the flag is gone before the action runs.
            app.getSharedPreferences("mmkv_default", 0).edit().remove("FIRST_LAUNCH").commit()
            first as List<*>
            assertEquals(first, posted(first.size) { UploadUtils.openAction(owner, app) }.kinds())
            // A second launch on the same day must post nothing at all; with `count` 0 only the
            // 300 ms pause is spent.
            assertEquals(emptyList<String>(), posted(0) { UploadUtils.openAction(owner, app) }.kinds())
            // the next day at 01:00 local time (still the day before in UTC)
            info.firstInstallTime = LocalDate.now().minusDays(1).atTime(1, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            info.lastUpdateTime = info.firstInstallTime
            assertEquals(next, posted((next as List<*>).size) { UploadUtils.openAction(owner, app) }.kinds())
        }
        // a payment within seven days of registering, in fen
        AppConfigInfo.CHANNEL = "oppo"
        ShadowBuild.setBrand("OPPO")
        // `%tF %<tT` formats the current time as "yyyy-MM-dd HH:mm:ss", which makes the
        // registration time now.
        UserInfoUtils.getInstance().userInfoEntity = UserInfoEntity("t", UserInfoEntity.UserInfo(create_time = "%tF %<tT".format(java.util.Date())))
        // 0.29 × 100 = 29, so `payAmount` must carry the integer amount.
        assertEquals(29, posted(1) { UploadUtils.payAction(owner, app, 0.29) }.single().getJSONObject("body").getInt("payAmount"))
    }

    @Test
    fun pangrowthPostsTheActivationToTheConfiguredAddressOnlyOnTheFirstLaunch() {
        BackendServer.start()
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.firstInstallTime = System.currentTimeMillis()
        info.lastUpdateTime = info.firstInstallTime
        // Like the first test, this forces a first launch; this test sets no channel switches or
        // time zone.
        app.getSharedPreferences("mmkv_default", 0).edit().remove("FIRST_LAUNCH").commit()
        // The configured address points at the backend's public route, so the recorded path
        // "pangrowth/" confirms the post went to this address.
        val pangrowth = PangrowthUtils.instance.apply { initConfig("https://app-host.example/api/v1/public/pangrowth/", "1", "key") }
        assertEquals(listOf("pangrowth/"), posted(1) { pangrowth.openAction(owner, app) }.map { it.getString("path") })
        assertEquals(emptyList<String>(), posted(0) { pangrowth.openAction(owner, app) }.map { it.getString("path") })
    }
}
