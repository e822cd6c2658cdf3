/*
 * select() opens the photo picker the way the refund form does: photo mode, copying to private
 * storage, and between 1 and 9 images. It accepts the rationale dialog, checks that only
 * READ_MEDIA_IMAGES is requested, and delivers the answer. The test shows that a denial starts no
 * picker. After a grant, two cache files are returned as the picker's result, and their copies
 * must end up in filesDir/photo_select with the same content.
 */
package com.zaltabex.lib_pictureselect

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zaltabex.lib_pictureselect.config.PhotoConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoSelectorBuilderTest {

    /** Opens the picker as the refund form does; agrees to the rationale and answers the system request with [granted]. */
    private fun select(granted: Boolean, onResult: (List<String>) -> Unit): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PhotoSelectorBuilder.builder(activity).mode(PhotoConfig.Mode.PHOTO).isCopyToPrivate(true)
            .maxCount(9).minCount(1).listener(onResult)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Consuming this intent means the next read returns the picker, or nothing when access was
        // denied.
        shadowOf(activity).nextStartedActivityForResult // the system's permission screen
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        // The grant is also recorded in the application's shadow, so later permission checks match
        // the answer.
        if (granted) shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result is delivered by hand, because the permission screen itself never answers.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        return activity
    }

    @Test
    fun theGalleryPermissionGatesThePickerWhoseImagesAreCopiedToPrivateStorage() {
        assertNull(shadowOf(select(granted = false) {}).nextStartedActivityForResult)

        var result: List<String>? = null
        val activity = select(granted = true) { result = it }
        val picker = shadowOf(activity).nextStartedActivityForResult
        val images = (1..2).map { i -> File(activity.cacheDir, "picked$i.jpg").apply { writeText("image $i") } }
        val answer = Intent().apply {
            // Two images are returned as ClipData items, in the multi-pick form.
            clipData = ClipData.newRawUri(null, Uri.fromFile(images[0])).apply { addItem(ClipData.Item(Uri.fromFile(images[1]))) }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, answer)
        // Polls up to 100 times at 20 ms, idling the main looper so the listener's callback can
        // arrive. If it never does, result!! fails below.
        repeat(100) { if (result == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        val copies = result!!.map(::File)
        assertEquals(listOf("image 1", "image 2"), copies.map { it.readText() })
        // All copies share the one photo_select directory.
        assertEquals(setOf(File(activity.filesDir, "photo_select")), copies.map { it.parentFile }.toSet())
    }
}
