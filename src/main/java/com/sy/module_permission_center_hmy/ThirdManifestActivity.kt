/*
 * Builds the third-party sharing list from the stored policyList. Each element is turned into a
 * list of display strings, which are shown through showRows, and an empty tip is toggled when
 * there are none. Text conversion goes through the recursive text(), and start is how other
 * screens open this one.
 */
package com.sy.module_permission_center_hmy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.ui.initTitleBar

/**
 * 第三方信息共享清单：policyList 中每个SDK一行，首项为名称，其余各项为说明
 */
class ThirdManifestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_permission_activity_third_manifest)
        initTitleBar("第三方信息共享清单")
        // A JSON object contributes one string per entry, in entry order; any other element
        // becomes a single string. For example, an object with name "SDK" and use ["a","b"] gives
        // [SDK, a、b].
        val sdks = privacyList("policyList").map { sdk ->
            if (sdk.isJsonObject) sdk.asJsonObject.entrySet().map { it.value.text() } else listOf(sdk.text())
        }
        // The tip depends only on the element count, so a stored but empty array also shows it.
        findViewById<View>(R.id.tvEmptyTip).visibility = if (sdks.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvThirdManifest).showRows(R.layout.module_permission_item_third_manifest, sdks) { holder, sdk ->
            holder.setText(R.id.tvName, sdk.firstOrNull().orEmpty())
            // A row with a single string gets an empty body.
            holder.setText(R.id.tvContent, sdk.drop(1).joinToString("\n"))
        }
    }

    /**
     * Arrays join their elements' text with 、 and primitives give their plain string value.
     * Objects and JSON null fall back to their JSON text.
     */
    private fun com.google.gson.JsonElement.text(): String =
        if (isJsonArray) asJsonArray.joinToString("、") { it.text() } else if (isJsonPrimitive) asString else toString()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ThirdManifestActivity::class.java))
        }
    }
}
