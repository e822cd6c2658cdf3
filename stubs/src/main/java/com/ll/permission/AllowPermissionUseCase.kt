// Stand-in for com.ll.permission's AllowPermissionUseCase (a permission-dialog library that is not a public artifact): a rationale dialog, then the system permission request, and allow() once every permission asked for is granted; not the real library.
package com.ll.permission

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ll.permission.data.PermissionParis

object AllowPermissionUseCase {

    private const val SETTING_TIP = "请开启权限"

    @JvmStatic
    fun useCamera(activity: FragmentActivity, title: String, desc: String, tip: String, code: String, settingTip: String, allow: () -> Unit) =
        request(activity, listOf(PermissionParis(title, desc, 0, listOf(Manifest.permission.CAMERA), tip)), code, settingTip, true, allow)

    @JvmStatic
    fun useLocation(activity: FragmentActivity, title: String, desc: String, tip: String, code: String, settingTip: String, allow: () -> Unit) =
        request(activity, listOf(PermissionParis(title, desc, 0,
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), tip)), code, settingTip, true, allow)

    @JvmStatic
    fun useGalleryImages(
        activity: FragmentActivity, title: String = "相册权限", desc: String = "用于选择照片，需要访问您的相册权限，如若拒绝，将无法使用上述功能。",
        tip: String = "相册权限：该功能需要相册权限才可以正常运行，用于选择照片。", code: String = "gallery_images", settingTip: String = SETTING_TIP,
        allow: () -> Unit
    ) = request(activity, listOf(PermissionParis(title, desc, 0, media(Manifest.permission.READ_MEDIA_IMAGES), tip)), code, settingTip, true, allow)

    @JvmStatic
    fun useGalleryVideo(
        activity: FragmentActivity, title: String = "相册权限", desc: String = "用于选择视频，需要访问您的相册权限，如若拒绝，将无法使用上述功能。",
        tip: String = "相册权限：该功能需要相册权限才可以正常运行，用于选择视频。", code: String = "gallery_video", settingTip: String = SETTING_TIP,
        allow: () -> Unit
    ) = request(activity, listOf(PermissionParis(title, desc, 0, media(Manifest.permission.READ_MEDIA_VIDEO), tip)), code, settingTip, true, allow)

    @JvmStatic
    fun useGallery(
        activity: FragmentActivity, title: String = "相册权限", desc: String = "用于选择照片和视频，需要访问您的相册权限，如若拒绝，将无法使用上述功能。",
        tip: String = "相册权限：该功能需要相册权限才可以正常运行，用于选择照片和视频。", code: String = "gallery", settingTip: String = SETTING_TIP,
        allow: () -> Unit
    ) = request(activity, listOf(PermissionParis(title, desc, 0,
        media(Manifest.permission.READ_MEDIA_IMAGES) + media(Manifest.permission.READ_MEDIA_VIDEO), tip)), code, settingTip, true, allow)

    /** All-files access: from Android 11 the system's settings page grants it, before that the storage permissions. */
    @JvmStatic
    fun useStorageManager(activity: FragmentActivity, title: String, desc: String, tip: String, code: String, settingTip: String, allow: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return request(activity, listOf(PermissionParis(title, desc, 0,
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), tip)), code, settingTip, true, allow)
        }
        if (Environment.isExternalStorageManager()) return allow()
        rationale(activity, listOf(PermissionParis(title, desc, 0, emptyList(), tip)), true) {
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = activity.activityResultRegistry.register("ll.permission.$code", ActivityResultContracts.StartActivityForResult()) {
                launcher.unregister()
                if (Environment.isExternalStorageManager()) allow() else toast(activity, settingTip)
            }
            launcher.launch(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName)))
        }
    }

    /** One dialog that previews every group, then one system request for all their permissions. */
    @JvmStatic
    fun requestWithPreviewDialogMulti(
        activity: FragmentActivity, list: List<PermissionParis>, code: String, settingTip: String, cancelable: Boolean, allow: () -> Unit
    ) = request(activity, list, code, settingTip, cancelable, allow)

    private fun media(permission: String): List<String> =
        listOf(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permission else Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun request(activity: FragmentActivity, groups: List<PermissionParis>, code: String, settingTip: String, cancelable: Boolean, allow: () -> Unit) {
        val permissions = groups.flatMap { it.permissions }.distinct()
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) return allow()
        rationale(activity, groups, cancelable) {
            toast(activity, groups.joinToString("\n") { it.tip })
            val registry = activity.activityResultRegistry
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            launcher = registry.register("ll.permission.$code", ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher.unregister()
                if (result.size == permissions.size && result.values.all { it }) allow() else toast(activity, settingTip)
            }
            launcher.launch(permissions.toTypedArray())
        }
    }

    /** The groups' icons, titles and reasons; "去授权" goes on to the request, "取消" drops it. */
    private fun rationale(activity: FragmentActivity, groups: List<PermissionParis>, cancelable: Boolean, onAgree: () -> Unit) {
        val density = activity.resources.displayMetrics.density
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (20 * density).toInt()
            setPadding(pad, pad / 2, pad, 0)
        }
        for (group in groups) {
            val row = LinearLayout(activity).apply { setPadding(0, (8 * density).toInt(), 0, 0) }
            if (group.iconRes != 0) {
                row.addView(ImageView(activity).apply { setImageResource(group.iconRes) },
                    LinearLayout.LayoutParams((32 * density).toInt(), (32 * density).toInt()).apply { marginEnd = (12 * density).toInt() })
            }
            row.addView(TextView(activity).apply { text = group.title + "\n" + group.desc; textSize = 14f })
            content.addView(row)
        }
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setView(content)
            .setCancelable(cancelable)
            .setNegativeButton("取消", null)
            .setPositiveButton("去授权") { _, _ -> onAgree() }
            .show()
    }

    private fun toast(activity: FragmentActivity, text: String) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
}
