/*
 * Starts BackendServer, takes the oss_file URL of the first song in the QuCaige database and
 * fetches it with OkHttp. It compares the body byte for byte with the file under the backend
 * resources folder named by that URL's host and path. It also expects an unknown media path to
 * answer 404.
 */
package com.mingyou.backend

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zaltabex.module_qucaige.db.QuCaigeDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BackendServerTest {

    @Test
    fun servesASongsFileOverHttpsAndNotFoundOtherwise() {
        BackendServer.start()
        // A second start must not throw, or the test fails here.
        BackendServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val url = runBlocking { QuCaigeDatabase.getInstance(app).caigeDao().loadAll().first() }.first().oss_file
        val client = OkHttpClient()
        client.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            // The URL's host becomes a directory, and its path is appended below it.
            val file = URL(url).let { u -> File("../stubs/src/main/resources/backend/${u.host}${u.path}") }
            assertArrayEquals(file.readBytes(), it.body!!.bytes())
        }
        client.newCall(Request.Builder().url("http://media.example/qucaige/none.wav").build()).execute().use {
            assertEquals(404, it.code)
        }
    }
}
