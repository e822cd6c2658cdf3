/*
 * Opens the system photo picker through a fluent builder and returns the chosen media as strings.
 * listener stores the mode in the shared PhotoConfig and calls pick from the requestPermission
 * callback. pick registers a one-shot launcher on the activity's result registry and filters the
 * selection by minCount and maxCount. deliver then either passes Uri strings straight through or
 * copies each file into app storage on an IO thread and returns the file paths.
 */
package com.zaltabex.lib_pictureselect

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.lib_pictureselect.config.PhotoConfig
import com.zaltabex.lib_pictureselect.constants.requestPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 系统照片选择器：builder(activity).mode(..).isCopyToPrivate(..).maxCount(..).minCount(..).listener(..)，
 * listener 设置回调并打开选择器（先申请相册权限）。回调收到所选文件：复制到私有目录时为文件路径，否则为 Uri 字符串。
 */
class PhotoSelectorBuilder private constructor(private val activity: FragmentActivity) {

    fun interface OnResultListener {
        fun onResult(result: List<String>)
    }

    /**
     * With the defaults, a single image is picked and returned as a Uri string.
     */
    private var mode = PhotoConfig.Mode.PHOTO
    private var copyToPrivate = false
    private var maxCount = 1
    private var minCount = 1

    fun mode(mode: PhotoConfig.Mode) = apply { this.mode = mode }

    fun isCopyToPrivate(copy: Boolean) = apply { copyToPrivate = copy }

    fun maxCount(count: Int) = apply { maxCount = count }

    fun minCount(count: Int) = apply { minCount = count }

    /**
     * Reads the configured fields when called, so it must come last in the chain. The mode goes
     * into the PhotoConfig singleton that every builder shares.
     */
    fun listener(listener: OnResultListener) {
        PhotoConfig.getInstance().mode = mode
        requestPermission(activity) { pick(listener) }
    }

    private fun pick(listener: OnResultListener) {
        val type = when (mode) {
            PhotoConfig.Mode.PHOTO -> PickVisualMedia.ImageOnly
            PhotoConfig.Mode.VIDEO -> PickVisualMedia.VideoOnly
            else -> PickVisualMedia.ImageAndVideo
        }
        val registry = activity.activityResultRegistry
        // lateinit lets the callback unregister the launcher it belongs to. The launcher is
        // assigned before launch, so it is set when results arrive.
        lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>
        // Unregistering on each result releases the fixed KEY for the next pick.
        val onPicked = ActivityResultCallback<List<Uri>> { uris ->
            launcher.unregister()
            // Example with minCount 2 and maxCount 3: three picks are all delivered; one pick
            // shows a toast and delivers nothing; a cancel (no picks) is silent. take trims any
            // excess over maxCount.
            if (uris.size >= minCount) {
                deliver(uris.take(maxCount), listener)
            } else if (uris.isNotEmpty()) {
                ToastUtils.showShort("请至少选择${minCount}个")
            }
        }
        // When more than one item is allowed, the multi-select contract is capped at maxCount.
        // Otherwise the single-select contract's nullable Uri becomes a list of zero or one items,
        // so the same callback handles both.
        launcher = if (maxCount > 1) {
            registry.register(KEY, PickMultipleVisualMedia(maxCount), onPicked)
        } else {
            registry.register(KEY, PickVisualMedia()) { uri -> onPicked.onActivityResult(listOfNotNull(uri)) }
        }
        launcher.launch(PickVisualMediaRequest(type))
    }

    private fun deliver(uris: List<Uri>, listener: OnResultListener) {
        if (!copyToPrivate) {
            listener.onResult(uris.map { it.toString() })
            return
        }
        // Copies run on Dispatchers.IO inside lifecycleScope, so the listener gets the paths on
        // the main thread. The listener is not called if the activity is destroyed first.
        activity.lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) { uris.mapIndexed { index, uri -> copy(uri, index) } }
            listener.onResult(paths)
        }
    }

    /** 复制到 files/photo_select/，扩展名取自 MIME 类型，没有时取自 Uri */
    private fun copy(uri: Uri, index: Int): String {
        val resolver = activity.contentResolver
        // Example: image/jpeg maps to jpg. With no type or no known extension, a last segment like
        // a.png gives png, and a segment without a dot gives no extension.
        val extension = resolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: uri.lastPathSegment.orEmpty().substringAfterLast('.', "")
        val dir = File(activity.filesDir, "photo_select").apply { mkdirs() }
        // Adding the index to the millisecond time keeps names distinct within one batch.
        val file = File(dir, "${System.currentTimeMillis()}_$index" + if (extension.isEmpty()) "" else ".$extension")
        // use closes both streams even when the copy throws.
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    companion object {
        private const val KEY = "lib_pictureselect.picker"

        @JvmStatic
        fun builder(activity: FragmentActivity): PhotoSelectorBuilder = PhotoSelectorBuilder(activity)
    }
}
