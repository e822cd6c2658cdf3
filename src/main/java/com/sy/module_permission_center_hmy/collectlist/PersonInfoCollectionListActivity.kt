/*
 * Shows each string in the stored permissionDescription array as one row. When nothing is stored,
 * the list is simply empty. start opens this screen.
 */
package com.sy.module_permission_center_hmy.collectlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.sy.module_permission_center_hmy.R
import com.sy.module_permission_center_hmy.privacyList
import com.sy.module_permission_center_hmy.showRows
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.ui.initTitleBar

/**
 * 个人信息收集清单：permissionDescription 中的每条收集说明
 */
class PersonInfoCollectionListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_permission_activity_collection_list)
        initTitleBar("个人信息收集清单")
        // asString runs outside privacyList's error handling, so each element is expected to be a
        // JSON string.
        val items = privacyList("permissionDescription").map { it.asString }
        // No click handler is passed, so the rows are display-only.
        findViewById<RecyclerView>(R.id.rclInfoList).showRows(R.layout.module_permission_item_userinfo, items) { holder, item ->
            holder.setText(R.id.tvContent, item)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonInfoCollectionListActivity::class.java))
        }
    }
}
