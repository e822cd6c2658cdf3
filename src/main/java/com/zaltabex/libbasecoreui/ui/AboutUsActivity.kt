/*
 * About screen that shows the app name and company from AppConfigInfo. Tapping privacy opens
 * PrivacyWebActivity without a type, which means the privacy policy.
 */
package com.zaltabex.libbasecoreui.ui

import android.os.Bundle
import android.widget.TextView
import com.zaltabex.libbasecoreui.R
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.mvp.BaseActivity

/**
 * 关于我们：应用名、版本、隐私政策、公司
 */
class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        initTitleBar("关于我们")
        findViewById<TextView>(R.id.tvAppName).text = AppConfigInfo.APP_NAME
        // The version is read at runtime from the installed package's versionName, not from
        // AppConfigInfo.VERSION_CODE.
        findViewById<TextView>(R.id.tvVersion).text = "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tvCompany).text = AppConfigInfo.APP_COMPANY
        findViewById<TextView>(R.id.tvPrivacy).setOnClickListener { PrivacyWebActivity.start(this) }
    }
}
