/*
 * Shows the privacy settings menu as a list of four titled rows. Each row is paired with the
 * action it starts, and the list is displayed through showRows from PrivacyCenter.
 */
package com.sy.module_permission_center_hmy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.ui.initTitleBar

/**
 * 隐私设置：隐私政策、个人信息收集清单、第三方信息共享清单、系统权限管理
 */
@Route(path = "/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY")
class PrivacySettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_permission_activity_setting)
        initTitleBar("隐私设置")
        // Each entry holds its title and its action together, so adding or reordering entries
        // changes both the display order and the click target in one place.
        val rows = listOf<Pair<String, () -> Unit>>(
            "隐私政策" to { PrivacyWebActivity.start(this) },
            "个人信息收集清单" to { PersonInfoCollectionListActivity.start(this) },
            "第三方信息共享清单" to { ThirdManifestActivity.start(this) },
            "系统权限管理" to {
                // Opens the system app-details settings page for this app, identified by a
                // package-scheme URI built from packageName.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            },
        )
        // The click position indexes rows directly, which works because the adapter shows the rows
        // one-to-one in the same order.
        findViewById<RecyclerView>(R.id.rclAgreement).showRows(R.layout.module_permission_item_setting, rows, { rows[it].second() }) { holder, row ->
            holder.setText(R.id.tvTitle, row.first)
        }
    }
}
