/*
 * A test screen that lets a tester trigger each ad format, pay event and numbered ad event through
 * AdShowHelper, using one button for each. Every call reads the VIP flag and the ad switch at the
 * moment of the call, so changes to them take effect on the next tap. The flags testFull and
 * testInsert are set by the second group of buttons and read in onResume. So after a full-screen
 * or insert ad closes and the activity resumes, that same ad type is requested again, along with
 * the banner and information ads.
 */
package com.zaltabex.module_home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder
import com.zaltabex.lib_pictureselect.config.PhotoConfig
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_home.databinding.ActivityV3adTestBinding
import com.sy.lib_base_ad.RewardAdListener
import com.sy.lib_base_ad.SimpleAdListener
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.listener.IPayEventCallback

class V3AdTestActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached. onResume also reads it, and that is
     * only valid because onResume always follows onCreate.
     */
    private lateinit var binding: ActivityV3adTestBinding
    private val TAG = "V3AdTestActivity"

    /**
     * One empty listener with default behaviour, shared by the banner, information, insert and
     * full-screen calls here and in onResume.
     */
    private val simpleAdListener = object : SimpleAdListener() {}

    /**
     * Both start false, and the second button group keeps at most one of them true. For example,
     * tapping tvShowInsertAd1 leaves testInsert true and testFull false.
     */
    private var testFull  = false
    private var testInsert  = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before the init calls below, because each of them reaches views
        // through binding.
        binding = ActivityV3adTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPayClick()
        initAdShow()
        initAdShowRepeatedOnResume()
        initClickFunction()
    }

    private fun initPayClick() {
        binding.tvNeedPay.setOnClickListener {
            // The pay status and VIP flag are read again on every tap. The reward listener and pay
            // callback passed here are empty, so only their default behaviour applies.
            AdShowHelper.payEvent(SwitchKeyUtils.getPayStatus(), UserInfoUtils.getInstance().isVip,
                this, object : RewardAdListener {},
                object : IPayEventCallback {})
        }
    }
    private fun initClickFunction() {
        binding.tvP1.setOnClickListener {
            // The five buttons differ only in the number passed here, 1 through 5. Every tap
            // creates a fresh empty listener.
            AdShowHelper.adEvent(UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(),1 ,
                this,object : SimpleAdListener() {})
        }

        binding.tvP2.setOnClickListener {
            AdShowHelper.adEvent(UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(),2 ,
                this,object : SimpleAdListener() {})
        }

        binding.tvP3.setOnClickListener {
            AdShowHelper.adEvent(UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(),3 ,
                this,object : SimpleAdListener() {})
        }

        binding.tvP4.setOnClickListener {
            AdShowHelper.adEvent(UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(),4 ,
                this,object : SimpleAdListener() {})
        }

        binding.tvP5.setOnClickListener {
            AdShowHelper.adEvent(UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(),5 ,
                this,object : SimpleAdListener() {})
        }
    }

    private fun initAdShow() {
        binding.tvShowBannerAd.setOnClickListener {
            // The banner goes into flAdBannerContainer under the tag "banner". onResume repeats
            // this same call.
            AdShowHelper.showBannerAd(
                vipState = UserInfoUtils.getInstance().isVip,
                adSwitch = SwitchKeyV3Helper.getAdSwitch(),
                activity = this,
                container = binding.flAdBannerContainer,
                tag = "banner",
                listener = simpleAdListener
            )
        }

        binding.tvShowInfoAd.setOnClickListener {
            // The information ad goes into the separate flAdContainer under the tag "flow".
            // onResume repeats this call as well.
            AdShowHelper.showInformationAd(
                vipState = UserInfoUtils.getInstance().isVip,
                adSwitch = SwitchKeyV3Helper.getAdSwitch(),
                activity = this,
                container = binding.flAdContainer,
                tag = "flow",
                listener = simpleAdListener
            )
        }

        binding.tvShowSplashAd.setOnClickListener {
            AdShowHelper.showSplashAd(
                adSwitch = SwitchKeyV3Helper.getAdSwitch(),
                activity = this,
                mSplashContainer = binding.flAdSplashContainer
            ) {
                // When AdShowHelper calls this lambda, the splash container is emptied, so a later
                // tap starts with no leftover views.
                binding.flAdSplashContainer.removeAllViews()
            }
        }

        binding.tvShowInsertAd.setOnClickListener {
            AdShowHelper.showInsertAd(
                UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(), this, "insert", simpleAdListener
            )
        }

        binding.tvShowRewardAd.setOnClickListener {
            // Each tap passes a new, empty RewardAdListener.
            AdShowHelper.showRewardAd(UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(), this, object : RewardAdListener {})
        }

        binding.tvShowFullAd.setOnClickListener {
            AdShowHelper.showFullAd(
                UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(), this, simpleAdListener
            )
        }
    }

    private fun initAdShowRepeatedOnResume() {
        binding.tvShowFullAd1.setOnClickListener {
            // The flags are set before the ad is requested. The choice therefore persists, and
            // every later onResume asks for a full-screen ad again until tvShowInsertAd1 is
            // tapped.
            testInsert = false
            testFull = true
            AdShowHelper.showFullAd(
                UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(), this, object : SimpleAdListener() {}
            )
        }

        binding.tvShowInsertAd1.setOnClickListener {
            // This mirrors the full-screen button: the insert ad becomes the one re-requested in
            // onResume.
            testInsert = true
            testFull = false
            AdShowHelper.showInsertAd(
                UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(), this, "insert", object : SimpleAdListener() {}
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first start and on every return to this screen, so the banner and
        // information ads are requested each time.
        AdShowHelper.showBannerAd(
            vipState = UserInfoUtils.getInstance().isVip,
            adSwitch = SwitchKeyV3Helper.getAdSwitch(),
            activity = this,
            container = binding.flAdBannerContainer,
            tag = "banner",
            listener = simpleAdListener
        )

        AdShowHelper.showInformationAd(
            vipState = UserInfoUtils.getInstance().isVip,
            adSwitch = SwitchKeyV3Helper.getAdSwitch(),
            activity = this,
            container = binding.flAdContainer,
            tag = "flow",
            listener = simpleAdListener
        )

        // Show again the ad type last picked with the second group of test buttons
        if (testInsert){
            AdShowHelper.showInsertAd(
                UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(), this, "insert", simpleAdListener
            )
        }

        // This check is independent of the one above, but because the buttons keep at most one
        // flag true, only one of the two ads is requested.
        if (testFull){
            AdShowHelper.showFullAd(
                UserInfoUtils.getInstance().isVip,
                SwitchKeyV3Helper.getAdSwitch(), this, simpleAdListener
            )
        }
    }

    fun pickImage() {
        // Configures the selector for photos only, requires between 1 and 9 selections, and turns
        // off copying into private storage.
        PhotoSelectorBuilder.builder(this)
            .mode(PhotoConfig.Mode.PHOTO)
            .isCopyToPrivate(false)
            .maxCount(9)
            .minCount(1)
            .listener {
                // The selection result is logged in JSON form.
                LogUtils.json(it)
            }
    }
}
