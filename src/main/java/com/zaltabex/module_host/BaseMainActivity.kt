/*
 * Sets up ads for a main-screen activity. On creation it preloads ads, shows the splash, calls
 * checkAppUpdate and shows the refund tip dialog. On every resume it requests an interstitial and,
 * if a container exists, a banner.
 */
package com.zaltabex.module_host

import android.os.Bundle
import android.widget.FrameLayout

import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.repository.RefundRepository
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger

open class BaseMainActivity : BaseActivity() {

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        AdSwitchManger.preloadAds(this)

        AdSwitchManger.showSplashEye(this)

        checkAppUpdate()

        // 退款说明提示弹窗
        RefundRepository.showRefundTipDialog(this)
    }

    override fun onResume() {
        super.onResume()
        // Read on each resume, so VIP or switch changes since the last pause apply.
        val vip = UserInfoUtils.getInstance().isVip()
        val adSwitch = SwitchKeyV3Helper.getAdSwitch()
        AdShowHelper.showInsertAd(vip, adSwitch, this, "NewInteractionAdTag", null)
        // A banner is requested only when a subclass supplies a container.
        adBannerView()?.let {
            AdShowHelper.showBannerAd(
                vip,
                adSwitch, this, it, "NewBannerAdTag"
            )
        }
    }

    /**
     * Defaults to null, meaning no banner. Subclasses override this to host one.
     */
    open fun adBannerView() : FrameLayout? {
        return null
    }
}
