/*
 * Wraps the GDT ad SDK behind one shared object that starts the SDK and then loads splash, banner,
 * feed, interstitial and rewarded-video ads on request. initAdConfig must run first: it stores the
 * AdConfig, opens the preferences file and starts the SDK, whose success callback sets the flag
 * every loader checks before doing anything else. The banner, feed and interstitial loaders can
 * also apply a switch, a VIP flag and a per-tag minimum interval, using last-show timestamps kept
 * in SharedPreferences. Banners and interstitials are held in maps by tag so they can be destroyed
 * later. The splash flow uses the splash activity's lifecycle callbacks and the canJump flag to
 * decide when to hand off to the main screen.
 */
package com.zenvatro.libgdtad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.sy.lib_base_ad.SplashAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdShowUtils implements ISplashLifecycleImpl {

    private   AdConfig adConfig;

    private   Context context;

    private   final static String TAG = "AdShowUtils";

    private   final static String LOAD_CHAPIN = "LOAD_CHAPIN";

    private   final static String LOAD_BANNER = "LOAD_BANNER";

    private   final static String LOAD_FEED = "LOAD_FEED";

    /**
     * Set to true only in onStartSuccess. Every loader returns early while it is false, so an ad
     * requested before the asynchronous start finishes is refused rather than queued.
     */
    private boolean isInitSuccess ;  //广点通SDK是否初始化成功

    /**
     * Set on the first loadSplashAd that passes the init check. onDestroy does not clear it, so on
     * this instance any later loadSplashAd goes straight to jumpToMain.
     */
    private   FragmentActivity splashActivity ;

    private SplashAdListener splashAdListener;

    private SplashAD splashAD;

    /**
     * Stays null until initAdConfig receives a non-null config. The canLoad* checks then return
     * true and the save* methods do nothing, so interval gating is off.
     */
    private   static SharedPreferences sharedPreferences;

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a reference to
     * an object that is only partly built.
     */
    private static volatile AdShowUtils instance;

    /**
     * The three isLauncherLoad* flags start true, so the first gated load of each ad type on this
     * instance skips the interval check and clears its flag. Because the flags are public, callers
     * can set them back to true to skip the check once more.
     */
    public  boolean isLauncherLoadChaPinAd = true;   //用于判断是否是启动页加载的插屏广告

    public  boolean isLauncherLoadBannerAd = true;   //用于判断是否是启动页加载的banner广告

    public  boolean isLauncherLoadFeedAd = true;    //用于判断是否是启动页加载的信息流广告

    /**
     * Holds at most one banner per tag. loadBannerAd destroys the view it replaces, and
     * destroyBanner or the banner's own close callback destroys and removes it.
     */
    private   final Map<String, UnifiedBannerView> bannerMap = new HashMap<>();  //用于存放banner广告的

    /**
     * The interstitial is looked up here by tag when it finishes rendering, so the same tag must
     * reach both loadInteractionAd and the render callback. A new load under the same tag
     * overwrites the map entry.
     */
    private   final Map<String, UnifiedInterstitialAD> interactionAdMap = new HashMap<>(); //用于存放插屏广告的map

    /**
     * Two-step handshake between the splash dismiss callback and the activity's onResume and
     * onPause: whichever of the two events comes second performs the jump. See next.
     */
    public  boolean canJump = false;

    /**
     * Double-checked locking: the unsynchronized null check avoids taking the lock once the
     * instance exists, and the second check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static AdShowUtils getInstance(){

        if (instance == null) {
            synchronized (AdShowUtils.class) {
                if (instance == null) {
                    instance = new AdShowUtils();
                }
            }
        }
        return instance;
    }

    private AdShowUtils() {
        isInitSuccess = false;
    }

    private void initSharedPreferences(){
        sharedPreferences =   context.getSharedPreferences("AD_CONFIG_INFO",Context.MODE_PRIVATE);
    }


    /**
     * The Application is stored even when config is null, but in that case the SDK is not started
     * and initCallback gets false at once. Otherwise the callback result comes later, from the
     * SDK's start listener.
     */
    public void initAdConfig(Application application, Boolean debug,AdConfig config,InitCallback initCallback){

        this.context = application;

        if (config == null){
            isInitSuccess = false;
            if (initCallback != null){
                initCallback.initState(false);
            }
            return;
        }
        adConfig = config;
        initSharedPreferences();
        // The SDK is set up without starting so that the personalization and privacy settings
        // below are in force before start() runs.
        GDTAdSdk.initWithoutStart(application, config.getAdAppId());
        //设置个性化推荐状态
        GlobalSetting.setPersonalizedState(0);
        //不允许SDK采集和上传这些隐私信息
        HashMap<String,Boolean> map = new HashMap<>();
        map.put("ssid",false);
        map.put("bssid",false);
        map.put("mac_address",false);
        map.put("android_id",false);
        map.put("device_id",false);
        map.put("wipaddr",false);
        GlobalSetting.setAgreeReadPrivacyInfo(map);
        //不允许SDK采集应用安装状态
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        // start reports back asynchronously. Until one of these callbacks runs, isInitSuccess
        // keeps its earlier value, false on first use.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            /**
             * 初始化成功
             */
            @Override
            public void onStartSuccess() {
                isInitSuccess = true;
                Log.d(TAG,"------------------------广点通广告sdk初始化成功 版本号："+ SDKStatus.getIntegrationSDKVersion()+"-------------------------");
                if (initCallback!= null){
                    initCallback.initState(true);
                }
            }
            /**
             * 初始化失败
             */
            @Override
            public void onStartFailed(Exception e) {
                isInitSuccess = false;
                Log.d(TAG,"------------------------广点通广告sdk初始化失败 版本号："+ SDKStatus.getIntegrationSDKVersion()+"-------------------------");
                if (initCallback!= null){
                    initCallback.initState(false);
                }
            }
        });

    }


    /**
     * Finds the name of the current process by matching this process's pid against the running app
     * processes. Returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    /**
     * Fetches a splash ad and shows it in splashContainer once it loads. The listener's jumpToMain
     * is called directly when splashActivity is already set or the SDK has not started, when the
     * SDK reports no ad, and through next when the ad is dismissed.
     */
    public void loadSplashAd(FragmentActivity splashActivity,final FrameLayout splashContainer,final String splashId, final SplashAdListener splashAdListener){

        // A second call while splashActivity is set does not fetch again. It only tells the caller
        // to move on.
        if (this.splashActivity != null){
            if (splashAdListener != null){
                splashAdListener.jumpToMain();
            }
            return;
        }

        if (!isInitSuccess()){
            Log.e(TAG,"广告sdk未初始化成功");
            if (splashAdListener != null){
                splashAdListener.jumpToMain();
            }
            return;
        }

        this.splashActivity = splashActivity;
        this.splashAdListener = splashAdListener;
        canJump = false;
        // If the activity is already started or resumed when this observer is added, the lifecycle
        // library replays the missed onCreate, onStart and onResume events. That replayed onResume
        // sets canJump to true before the ad is dismissed.
        splashActivity.getLifecycle().addObserver(this);
        //创建开屏广告对象
        SplashADListener _splashAdListener = new SplashADListener() {

            @Override
            public void onADDismissed() {
                // Dismissal alone does not jump. next jumps only if onResume already set canJump.
                // Otherwise it sets canJump so that the next onResume does the jump, for example
                // after a click takes the user out of the app.
                next(splashAdListener);
                Log.d(TAG,"广告加载-----onADDismissed--------》");
            }

            //没有广告
            @Override
            public void onNoAD(AdError error) {
                // With no ad there is nothing to wait for, so this bypasses the canJump handshake.
                splashAdListener.jumpToMain();
                Log.d(TAG,"广告加载----onNoAD---------》"+error.getErrorMsg()+"---"+error.getErrorCode());
            }

            //广告展现
            @Override
            public void onADPresent() {
                Log.d(TAG,"广告加载-----onADPresent--------》");
            }

            //点击广告
            @Override
            public void onADClicked() {
                Log.d(TAG,"广告加载-----onADClicked--------》");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.d(TAG,"广告加载-----onADTick--------》"+millisUntilFinished);
            }

            @Override
            public void onADExposure() {
              Log.d(TAG,"广告加载-----onADExposure--------》");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.d(TAG,"广告加载-----onADLoaded--------》"+expireTimestamp);
                // fetchAdOnly only loads, so the ad is shown here, in the container captured by
                // the enclosing call.
                if (splashAD!= null){
                    splashAD.showAd(splashContainer);
                }
            }
        };
        splashAD = new SplashAD(splashActivity,splashId, _splashAdListener);
        splashAD.fetchAdOnly();

    }

    /**
     *  加载启动页广告
     * @param splashActivity
     * @param splashContainer
     * @param splashAdListener  加载广告监听器，用于跳转主页使用
     */
    public void loadSplashAd(FragmentActivity splashActivity,final FrameLayout splashContainer, final SplashAdListener splashAdListener){
        // Dereferences adConfig before any check, so initAdConfig must already have stored a
        // non-null config.
        loadSplashAd(splashActivity,splashContainer,adConfig.getSplashId(),splashAdListener);
    }


    /**
     *  加载静态banner广告
     * @param activity
     * @param tag  不同的tag标识着不同的广告位置标识，也用于间隔广告
     * @param mExpressContainer  广告容器
     */

    public void loadBannerAd(boolean check,boolean adSwitchOpen, boolean isVip, Activity activity, String tag, FrameLayout mExpressContainer){
        loadBannerAd(check,adSwitchOpen,isVip,activity,tag, adConfig.getBannerId(),mExpressContainer);
    }

    /**
     *  加载静态banner广告
     * @param activity
     * @param tag  不同的tag标识着不同的广告位置标识，也用于间隔广告
     * @param mExpressContainer  广告容器
     */
    public void loadBannerAd(Activity activity, String tag, FrameLayout mExpressContainer){
        // Passes check as false, so the switch, VIP and interval gates are skipped and only the
        // init, id and container checks apply.
        loadBannerAd(false,false,false,activity,tag, adConfig.getBannerId(),mExpressContainer);
    }



    /**
     *  加载静态banner广告
     * @param check              检查是否是vip
     * @param adSwitchOpen       广告开关
     * @param isVip              是否是vip
     * @param activity      要展示广告的页面 activity
     * @param tag                不同的tag标识着不同的广告位置标识，也用于间隔广告
     * @param bannerId      静态banner广告id
     * @param mExpressContainer  广告容器
     */
    public void loadBannerAd(boolean check,boolean adSwitchOpen, boolean isVip, Activity activity, String tag, String bannerId, FrameLayout mExpressContainer){
        loadBannerAd(check,adSwitchOpen,isVip,activity,tag,bannerId,mExpressContainer,null);
    }

    /** 同上；adCloseListener 收到加载失败和关闭 */
    public void loadBannerAd(boolean check,boolean adSwitchOpen, boolean isVip, Activity activity, String tag, String bannerId, FrameLayout mExpressContainer, AdCloseListener adCloseListener){

        // A null activity returns before anything else, without calling adCloseListener. A failed
        // SDK start, or an empty bannerId after the gates, reports onAdError.
        if (activity == null){
            return;
        }

        if (!isInitSuccess()){
            if (adCloseListener != null) adCloseListener.onAdError();
            return;
        }

        //得到设置广告的数据 看其是否开启
        if (check){
            if (!adSwitchOpen){
                Log.d(TAG,"广告开关没有打开------------>不加载Banner广告");
                return;
            }else{
                //判断用户是不是广告vip
                if (isVip){
                    Log.d(TAG,"用户是Vip------------>不加载Banner广告");
                    if (mExpressContainer != null){
                        mExpressContainer.removeAllViews();
                    }
                    return;
                }else {
                    // Example: with the flag still true, the first gated call clears it and loads
                    // even though the last banner under this tag was shown moments ago. From the
                    // second call on, canLoadBanner(tag) decides.
                    if (isLauncherLoadBannerAd){
                        isLauncherLoadBannerAd = false;
                    }else {
                        if (!canLoadBanner(tag)) {
                            Log.d(TAG,"没有达到广告间隔时间------------>不加载Banner广告");
                            return;
                        }
                    }
                }
                //已经打开设置 并且不是vip了
            }
        }

        // The container is left as it was, without removing its views.
        if (TextUtils.isEmpty(bannerId)){
            //没有设置广告id
            if (adCloseListener != null) adCloseListener.onAdError();
            return;
        }

        if (activity == null || mExpressContainer == null) {
            return;
        }
        // Clears the container before the new banner view is added, so at most one banner view
        // from this method is ever in it.
        mExpressContainer.removeAllViews();
        try {


            //创建 UnifiedBannerAD 对象
            UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
                //拉取失败
                @Override
                public void onNoAD(AdError error) {
                    // Hiding the container on failure means a later successful load must make it
                    // visible again, which onADReceive does.
                    Log.d(TAG,"banner加载失败："+error.getErrorCode()+"---"+error.getErrorMsg());
                    if (mExpressContainer != null){
                        mExpressContainer.setVisibility(View.GONE);
                    }
                    if (adCloseListener != null) adCloseListener.onAdError();
                }

                //拉取成功
                @Override
                public void onADReceive() {
                    // The banner timestamp is only saved when an ad is received. A failed banner
                    // load does not delay the next attempt, and the container it hid shows again.
                    mExpressContainer.setVisibility(View.VISIBLE);
                    saveShowBannerTime(tag);
                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClosed() {
                    // Closing clears the container and destroys and unmaps the banner under this
                    // tag before the listener is told, so the caller can safely load a new banner
                    // from onAdClose.
                    mExpressContainer.removeAllViews();
                    destroyBanner(tag);
                    if (adCloseListener != null) adCloseListener.onAdClose();
                }
            };
            UnifiedBannerView bannerView = new UnifiedBannerView(activity, bannerId, adListener );
            mExpressContainer.addView(bannerView,getUnifiedBannerLayoutParams(activity));
            // A banner already held under this tag is destroyed when the new one replaces it.
            UnifiedBannerView oldBannerView = bannerMap.put(tag,bannerView);
            if (oldBannerView != null) oldBannerView.destroy();
            // The load is started after the view is attached and stored in the map, so every later
            // callback finds both in place.
            bannerView.loadAD();
        } catch (Exception e) {
            // Exceptions from creating, adding or loading the banner are caught and printed, and
            // adCloseListener is not told.
            e.printStackTrace();
        }
    }


    /**
     * Sizes the banner to the full screen width with a 6.4 to 1 aspect ratio. Example: x = 1080
     * gives a height of round(1080 / 6.4) = round(168.75) = 169 pixels.
     */
    private  FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    /**
     * Unlike the banner path, every refusal here calls adCloseListener.onAdError, including an
     * empty tag, a gated skip, an empty id and a null container. The VIP skip also clears the
     * container.
     */
    public   void loadFeedAd(boolean check, boolean adSwitchOpen, boolean isVip, FragmentActivity activity,String tag, String feedBannerId, FrameLayout feedBannerContainer,
                             AdCloseListener adCloseListener) {

        if (activity == null) {
            if (adCloseListener != null) {
                adCloseListener.onAdError();
            }
            return;
        }

        if (!isInitSuccess()) {
            if (adCloseListener != null) {
                adCloseListener.onAdError();
            }
            return;
        }


        // The tag is required because it becomes part of the preference key that spaces out feed
        // loads.
        if (TextUtils.isEmpty(tag)){
            logD("-----------------必须设置广告的tag且不能为空字符串-------------------");
            if (adCloseListener != null) {
                adCloseListener.onAdError();
            }
            return;
        }

        if (check){
            if (!adSwitchOpen) {
                logD("广告开关没有打开------------>不加载信息流广告");
                if (adCloseListener != null) {
                    adCloseListener.onAdError();
                }
                return;
            } else {
                //判断用户是不是广告vip
                if (isVip) {
                    logD("用户是Vip------------>不加载信息流广告");
                    if (adCloseListener != null) {
                        adCloseListener.onAdError();
                    }
                    if (feedBannerContainer != null){
                        feedBannerContainer.removeAllViews();
                    }
                    return;
                } else {
                    // This first-launch pass works the same way as for banners, using the separate
                    // isLauncherLoadFeedAd flag.
                    if (isLauncherLoadFeedAd){
                        isLauncherLoadFeedAd = false;
                    }else {
                        if (!canLoadFeed(tag)) {
                            Log.d(TAG, "没有达到广告间隔时间------------>不加载信息流广告");
                            if (adCloseListener != null) {
                                adCloseListener.onAdError();
                            }
                            return;
                        }
                    }
                }
            }
        }


        if (TextUtils.isEmpty(feedBannerId)) {
            //没有设置广告id
            if (adCloseListener != null) {
                adCloseListener.onAdError();
            }
            return;
        }

        if (feedBannerContainer == null){
            if (adCloseListener != null) {
                adCloseListener.onAdError();
            }
            return;
        }

        // The actual rendering goes to AdFeedManager. The feed timestamp is saved as soon as
        // refreshAd returns, without waiting for any listener callback, so the interval counts
        // from the request.
        AdFeedManager adFeedManager = new AdFeedManager(activity,feedBannerId,adCloseListener);
        adFeedManager.refreshAd(feedBannerContainer);
        saveShowFeedTime(tag);
    }



    /**
     *  加载插页广告
     *
     * @param activity      要展示广告的页面 activity
     */
    public void loadInteractionAd(boolean check, boolean adSwitchOpen, boolean isVip, Activity activity,String tag) {
        // Both short overloads use the configured interstitial id and pass no listener. The
        // two-argument form also passes check as false, which skips gating.
        loadInteractionAd(check,adSwitchOpen,isVip,activity, adConfig.getInteractionExpressId(),tag,null);
    }


    public void loadInteractionAd(Activity activity,String tag) {
        loadInteractionAd(false,false,false,activity, adConfig.getInteractionExpressId(),tag,null);
    }

    /**
     *  加载插页广告
     * @param check               检查是否是vip
     * @param adSwitchOpen        广告开关
     * @param isVip               是否是vip
     * @param activity            要展示广告的页面 activity
     * @param interactionExpressId 广告id
     * @param tag                 不同的tag标识着不同的广告位置标识，也用于间隔广告
     */
    public void loadInteractionAd(boolean check,boolean adSwitchOpen, boolean isVip, Activity activity,String interactionExpressId,String tag,FullScreenVideoAdInteractionListener adInteractionListener) {

        // Every refusal in this method calls adInteractionListener.onAdLoadError when a listener
        // is given. A failed load or render is reported later through the SDK listener below.
        if (activity == null) {
            if (adInteractionListener!= null){
                adInteractionListener.onAdLoadError();
            }
            return;
        }

        if (!isInitSuccess()) {
            if (adInteractionListener!= null){
                adInteractionListener.onAdLoadError();
            }
            return;
        }

        if (check){
            if (!adSwitchOpen) {
                Log.d(TAG, "广告开关没有打开------------>不加载插屏广告");
                if (adInteractionListener!= null){
                    adInteractionListener.onAdLoadError();
                }
                return;
            } else {
                //判断用户是不是广告vip
                if (isVip) {
                    Log.d(TAG, "用户是Vip------------>不加载插屏广告");
                    if (adInteractionListener!= null){
                        adInteractionListener.onAdLoadError();
                    }
                    return;
                } else {
                    // The first gated interstitial clears isLauncherLoadChaPinAd and skips
                    // canLoadChaPing. The checks after that go by the time saved under LOAD_CHAPIN
                    // plus tag.
                    if (isLauncherLoadChaPinAd){
                        isLauncherLoadChaPinAd = false;
                    }else {
                        if (!canLoadChaPing(tag)) {
                            Log.d(TAG, "没有达到广告间隔时间------------>不加载插屏广告");
                            if (adInteractionListener!= null){
                                adInteractionListener.onAdLoadError();
                            }
                            return;
                        }
                    }
                }
            }
        }

        // Callback order drives this flow: loadAD leads to onRenderSuccess, which shows the ad and
        // saves its timestamp. onADOpened, onADClicked and onADClosed are forwarded to the caller,
        // and the close callback also destroys the ad.
        UnifiedInterstitialADListener listener  =new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.d(TAG, "插屏广告加载：-----------onADReceive---------------》");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "插屏广告加载：-----------onVideoCached---------------》");
            }

            @Override
            public void onNoAD(AdError error) {
                if (adInteractionListener!= null){
                    adInteractionListener.onAdLoadError();
                }
                Log.d(TAG, "插屏广告加载：-------onNoAD-------------------》"+error.getErrorMsg()+"----"+error.getErrorCode());
            }

            @Override
            public void onADOpened() {
                Log.d(TAG, "插屏广告加载：----------onADOpened----------------》");
                if (adInteractionListener != null){
                    adInteractionListener.onAdShow();
                }
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "插屏广告加载：------------------onADExposure--------》");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "插屏广告加载：-----------onADClicked---------------》");
                if (adInteractionListener != null){
                    adInteractionListener.onAdVideoClick();
                }
            }

            @Override
            public void onADLeftApplication() {
                Log.d(TAG, "插屏广告加载：-------------onADLeftApplication-------------》");
            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "插屏广告加载：----------onADClosed----------------》");
                if (adInteractionListener != null){
                    adInteractionListener.onAdClose();
                }
                // The listener is told first, then the ad under this tag is destroyed and removed
                // from the map, so the tag is free for the next load.
                destroyInteractionAd(tag);
            }

            @Override
            public void onRenderSuccess() {
                Log.d(TAG, "插屏广告加载：----------渲染完成----------------》");
                // Showing is tied to a successful render, not to onADReceive. The interval
                // timestamp is therefore written only after a render succeeds.
                loadUnifiedInterstitialAdByTag(tag);
            }
            @Override
            public void onRenderFail() {
                if (adInteractionListener != null){
                    adInteractionListener.onVideoError();
                }
            }
        };

        UnifiedInterstitialAD unifiedInterstitialAD = new UnifiedInterstitialAD(activity, interactionExpressId, listener);
        // Stored before loadAD so that the render callback can find the ad by tag.
        interactionAdMap.put(tag,unifiedInterstitialAD);
        unifiedInterstitialAD.loadAD();

    }

    /**
     * Looks up the ad by tag, shows it if found, and saves the interstitial timestamp for the tag
     * even when no ad is found.
     */
    private void loadUnifiedInterstitialAdByTag(String tag){
        UnifiedInterstitialAD unifiedInterstitialAD = interactionAdMap.get(tag);
        if (unifiedInterstitialAD != null){
            unifiedInterstitialAD.show();
        }
        saveShowCpTime(tag);
    }



    /**
     * These overloads fill in an empty userId and customData and turn volume on. The first one
     * also skips gating. The two that leave out posId read adConfig, so a config must have been
     * stored first.
     */
    public void loadRewardVideoAd(Activity activity,RewardAdInteractionListener rewardAdInteractionListener) {
        loadRewardVideoAd(false,false,false,activity, adConfig.getRewardVideoId(),"","",true,rewardAdInteractionListener);
    }

    public void loadRewardVideoAd(boolean check, boolean adSwitchOpen, boolean isVip, Activity activity,RewardAdInteractionListener rewardAdInteractionListener) {
        loadRewardVideoAd(check,adSwitchOpen,isVip,activity, adConfig.getRewardVideoId(),"","",true,rewardAdInteractionListener);
    }

    public void loadRewardVideoAd(boolean check, boolean adSwitchOpen, boolean isVip, Activity activity,String posId,RewardAdInteractionListener rewardAdInteractionListener) {
        loadRewardVideoAd(check,adSwitchOpen,isVip,activity, posId,"","",true,rewardAdInteractionListener);
    }

    /**
     *  加载激励视频
     * @param check               检查是否是Vip
     * @param adSwitchOpen        广告开关
     * @param isVip               是不是Vip
     * @param activity            展示激励视频的页面
     * @param posId               广告id
     * @param userId              用户id 传入userId可用于设置奖励发放接口中需要使用的用户标识参数name
     * @param customData          透传参数 可用于设置奖励发放接口中需要使用的透传参数custom_data
     * @param volumeOn            初始化声音是否开启
     * @param rewardAdInteractionListener    激励视频监听
     */
    public void loadRewardVideoAd(boolean check, boolean adSwitchOpen, boolean isVip, Activity activity, String posId, String userId, String customData, boolean volumeOn,RewardAdInteractionListener rewardAdInteractionListener) {
        // Every local refusal reports code -1000 with the same message, so callers can tell it
        // apart from codes coming from the SDK's AdError. Reward videos have no interval gate.
        if (activity == null) {
            if (rewardAdInteractionListener != null) {
                rewardAdInteractionListener.onError(-1000,"本地条件判断不加载激励视频");
            }
            return;
        }

        if (!isInitSuccess()) {
            if (rewardAdInteractionListener != null){
                rewardAdInteractionListener.onError(-1000,"本地条件判断不加载激励视频");
            }
            return;
        }

        if (check){
            if (!adSwitchOpen) {
                Log.d(TAG, "广告开关没有打开------------>不加载激励视频广告");
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onError(-1000,"本地条件判断不加载激励视频");
                }
                return;
            } else {
                //判断用户是不是广告vip
                if (isVip) {
                    Log.d(TAG, "用户是Vip------------>不加载激励视频广告");
                    if (rewardAdInteractionListener != null){
                        rewardAdInteractionListener.onError(-1000,"本地条件判断不加载激励视频");
                    }
                    return;
                }
            }
        }

        // The single rewardVideoAD field allows only one reward video at a time. It is cleared
        // only in onADClose or onError, so a second request before either of them is refused.
        if (rewardVideoAD != null) {
            if (rewardAdInteractionListener != null){
                rewardAdInteractionListener.onError(-1000,"本地条件判断不加载激励视频");
            }
            return;
        }

        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onADLoad();
                }
            }

            @Override
            public void onVideoCached() {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onVideoCached();
                }
                // Shows the video as soon as it is cached, so the caller never calls showAD. The
                // null check covers a video already cleared by onError.
                if (rewardVideoAD != null){
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onADShow() {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onADShow();
                }
            }

            @Override
            public void onADExpose() {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onADExpose();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onReward(map);
                }
            }

            @Override
            public void onADClick() {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onADClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onADClose();
                }
                // Clearing the field here is what lets the next loadRewardVideoAd pass the busy
                // check.
                rewardVideoAD = null;
            }

            @Override
            public void onError(AdError adError) {
                if (rewardAdInteractionListener != null){
                    rewardAdInteractionListener.onError(adError.getErrorCode(),adError.getErrorMsg());
                }
                rewardVideoAD = null;
            }
        };
        // volumeOn sets the initial sound state. userId and customData go into the server-side
        // verification options, which are attached before loadAD.
        rewardVideoAD = new RewardVideoAD(activity, posId, rewardVideoADListener,volumeOn);
        // 传入userId可用于设置奖励发放接口中需要使用的用户标识参数name：
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData(customData)
                .setUserId(userId)
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        rewardVideoAD.loadAD();

    }

    /**
     * The in-flight reward video, or null when none is loading or showing.
     */
    private RewardVideoAD rewardVideoAD;



    /**
     * An empty or null tag does nothing. Otherwise the banner under the tag, if any, is destroyed
     * and its map entry removed, and any exception is caught and printed.
     */
    public void destroyBanner(String tag){
        try{
            if (TextUtils.isEmpty(tag)){
                return;
            }
            if (bannerMap.containsKey(tag)){//包含了
                UnifiedBannerView unifiedBannerView = bannerMap.get(tag);
                if (unifiedBannerView != null){
                    unifiedBannerView.destroy();
                }
                bannerMap.remove(tag);
                Log.d(TAG,"--------------------移除TAG为"+tag+"的banner广告了--------------------");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works like destroyBanner, for the interstitial map.
     */
    public void destroyInteractionAd(String tag){
        try{
            if (TextUtils.isEmpty(tag)){
                return;
            }
            if (interactionAdMap.containsKey(tag)){//包含了
                UnifiedInterstitialAD unifiedInterstitialAD = interactionAdMap.get(tag);
                if (unifiedInterstitialAD != null){
                    unifiedInterstitialAD.destroy();
                }
                interactionAdMap.remove(tag);
                Log.d(TAG,"--------------------移除TAG为"+tag+"的插屏广告了--------------------");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Elapsed time is in whole seconds after integer division. Example: a timestamp saved 100 s
     * ago with the default interval of 150 gives 100 < 150, so the result is false. A tag never
     * saved reads 0, so the elapsed time is huge and the result is true.
     */
    public boolean canLoadChaPing(String tag){
        if (sharedPreferences != null){
            String cpTag = LOAD_CHAPIN+tag;
            long saveTime = sharedPreferences.getLong(cpTag,0);
            long currentTime= System.currentTimeMillis();
            long time = (currentTime-saveTime)/1000; //时间差值为 S 秒
            if (time >= (adConfig.getInteractionIntervalTime())) {
                Log.d(TAG,"当前tag为："+cpTag+"的时间差值大于"+(adConfig.getInteractionIntervalTime())+"秒钟显示广告------》"+time);
                return true;
            } else {
                Log.d(TAG,"当前tag为："+cpTag+"的时间差值小于"+(adConfig.getInteractionIntervalTime())+"秒钟不显示广告------》"+time);
                return false;
            }
        }
        return true;
    }


    /**
     * Works like canLoadChaPing but uses the LOAD_BANNER key prefix and the banner interval. It
     * returns true when preferences are not set up.
     */
    public boolean canLoadBanner(String tag){
        if (sharedPreferences != null){
            String key = LOAD_BANNER+tag;
            long saveTime = sharedPreferences.getLong(key,0);
            long currentTime= System.currentTimeMillis();
            long time = (currentTime-saveTime)/1000; //时间差值为 S 秒
            if (time >= (adConfig.getBannerIntervalTime())) {
                Log.d(TAG,"当前tag为："+key+"的时间差值大于"+(adConfig.getBannerIntervalTime())+"秒钟显示Banner广告------》"+time);
                return true;
            } else {
                Log.d(TAG,"当前tag为："+key+"的时间差值小于"+(adConfig.getBannerIntervalTime())+"秒钟不显示Banner广告------》"+time);
                return false;
            }
        }
        return true;
    }

    /**
     * commit writes to disk synchronously on the calling thread, so the timestamp is stored before
     * this method returns.
     */
    public  void saveShowBannerTime(String tag){
        if (sharedPreferences != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(LOAD_BANNER+tag,System.currentTimeMillis());
            editor.commit();
        }
    }

    /**
     * Feed spacing uses getBannerIntervalTime, so banners and feeds share one interval value while
     * keeping separate timestamps under the LOAD_FEED prefix.
     */
    public boolean canLoadFeed(String tag){
        if (sharedPreferences != null){
            String key = LOAD_FEED+tag;
            long saveTime = sharedPreferences.getLong(key,0);
            long currentTime= System.currentTimeMillis();
            long time = (currentTime-saveTime)/1000; //时间差值为 S 秒
            if (time >= (adConfig.getBannerIntervalTime())) {
                Log.d(TAG,"当前tag为："+key+"的时间差值大于"+(adConfig.getBannerIntervalTime())+"秒钟显示信息流广告------》"+time);
                return true;
            } else {
                Log.d(TAG,"当前tag为："+key+"的时间差值小于"+(adConfig.getBannerIntervalTime())+"秒钟不显示信息流广告------》"+time);
                return false;
            }
        }
        return true;
    }

    public  void saveShowFeedTime(String tag){
        if (sharedPreferences != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(LOAD_FEED+tag,System.currentTimeMillis());
            editor.commit();
        }
    }



    /**
     * Writes the interstitial timestamp read by canLoadChaPing. It is called from
     * loadUnifiedInterstitialAdByTag after the show call.
     */
    public void saveShowCpTime(String tag){
        if (sharedPreferences != null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(LOAD_CHAPIN+tag,System.currentTimeMillis());
            editor.commit();
        }
    }


    private void showShort(String content){
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }


    //启动页跳转
    private void next(SplashAdListener splashAdListener) {
        // Worked case: load sets canJump to false, then onResume finds it false and sets it to
        // true. The ad is dismissed, next sees true and jumps. If the user left the app before the
        // dismissal, onPause reset canJump, so next only sets it and the following onResume jumps
        // instead.
        if (canJump) {
            if (splashAdListener!= null){
                splashAdListener.jumpToMain();
            }
        }else{
            canJump = true;
        }
    }

    private void logD(String content){
         Log.d(TAG,content);
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        logD("启动页onCreate----------》");
    }

    @Override
    public void onResume(LifecycleOwner owner) {
               logD("启动页onResume----------》");
        // Jumps only if a dismissal already happened while paused. Either way canJump ends up
        // true, so a dismissal from here on jumps at once.
        if (canJump) {
            next(splashAdListener);
        }
        canJump = true;

    }

    @Override
    public void onPause(LifecycleOwner owner) {
        logD("启动页onPause----------》");
        // While the splash activity is paused, for example after an ad click, a dismissal must not
        // jump, so it only arms canJump.
        canJump = false;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
         logD("启动页onStart----------》");
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        logD("启动页onStop----------》");
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        logD("启动页onDestroy----------》");
        // Stops the callbacks and drops the listener and ad so they are not kept alive past the
        // activity. splashActivity itself is kept, and it still blocks further splash loads.
        splashActivity.getLifecycle().removeObserver(this);
        splashAdListener = null;
        splashAD = null;
    }


    private  boolean isInitSuccess(){
        return  this.isInitSuccess;
    }


    /**
     * Used by the banner and feed loaders, which call onAdError on refusals or load failures and
     * onAdClose when a banner is closed.
     */
    public interface AdCloseListener{
        void onAdClose();
        void onAdError();
    }

    /**
     * Only some methods are called from this class: onAdLoadError, onAdShow on open,
     * onAdVideoClick, onVideoError on render failure, and onAdClose.
     */
    public interface FullScreenVideoAdInteractionListener{

        void onAdLoadError();
        //插页广告开始展示 是全屏的
        void onAdShow();
        //点击全屏视频中的广告
        void onAdVideoClick();
        //跳过广告
        void onSkippedVideo();
        //全屏广告加载完成
        void onVideoComplete();
        //全屏广告加载错误
        void onVideoError();
        //关闭全屏广告
        void onAdClose();

    }

    /**
     * Each method matches the SDK reward listener callback of the same name. onError also gets the
     * local -1000 refusals.
     */
    public interface RewardAdInteractionListener{

        //获得激励视频的奖励
        void onReward(Map<String, Object> map);
        //广告被点击
        void onADClick();
        //加载视频完成
        void onVideoComplete();
        //激励视频广告曝光
        void onADExpose();
        //激励视频广告关闭
        void onADClose();
        //错误
        void onError(int code,String message);
        //激励视频缓存完成
        void onVideoCached();
        //广告加载成功
        void onADLoad();
        //广告展示成功
        void onADShow();
    }

    /**
     * Holds ids and intervals with defaults: all ids empty, 150 s between interstitials and 180 s
     * between banners, which also applies to feeds. An empty id makes the banner and feed loaders
     * refuse.
     */
    public static class AdConfigBuilder{

        //广告开发者平台appid
        private String adAppId = "";

        //开屏广告id
        private String splashId = "";

        //插屏广告id
        private String interactionExpressId = "";

        //静态banner广告id
        private String bannerId = "";

        //信息流广告id
        private String flowrId = "";

        //激励视频广告id
        private String rewardVideoId = "";

        //插屏广告加载间隔时间 单位 秒
        private int interactionIntervalTime = 150;

        //banner广告 单位 秒
        private int bannerIntervalTime = 180;

        //开屏广告加载超时时间
        private int splashAdTimeOut = 3000;

        /**
         * Creates the AdConfig from this builder. Setters called after this do not touch the
         * returned object unless AdConfig reads the builder later.
         */
        public AdConfig builder(){
            return  new AdConfig(this);
        }

        public AdConfigBuilder setAdAppId(String adAppId) {
            this.adAppId = adAppId;
            return this;
        }

        public AdConfigBuilder setSplashId(String splashId) {
            this.splashId = splashId;
            return this;
        }

        public AdConfigBuilder setInteractionExpressId(String interactionExpressId) {
            this.interactionExpressId = interactionExpressId;
            return this;
        }

        public AdConfigBuilder setBannerId(String bannerId) {
            this.bannerId = bannerId;
            return this;
        }

        public AdConfigBuilder setFlowrId(String flowrId) {
            this.flowrId = flowrId;
            return this;
        }

        public AdConfigBuilder setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
            return this;
        }

        public AdConfigBuilder setInteractionIntervalTime(int interactionIntervalTime) {
            this.interactionIntervalTime = interactionIntervalTime;
            return this;
        }

        public AdConfigBuilder setBannerIntervalTime(int bannerIntervalTime) {
            this.bannerIntervalTime = bannerIntervalTime;
            return this;
        }

        public AdConfigBuilder setSplashAdTimeOut(int splashAdTimeOut) {
            this.splashAdTimeOut = splashAdTimeOut;
            return this;
        }

        //测试广告配置
        public AdConfigBuilder builderTestConfig(){
            // Overwrites the app, splash, interstitial, reward and banner ids. flowrId, the
            // intervals and the timeout keep their current values.
            this.adAppId = "YOUR_TEST_APP_ID";            //广点通开发者平台的appid
            this.splashId =  "YOUR_TEST_SPLASH_ID";     //测试开屏广告id
            this.interactionExpressId = "YOUR_TEST_INTERACTION_ID"; //测试插屏广告加载id
            this.rewardVideoId = "YOUR_TEST_REWARD_VIDEO_ID";   //测试激励视频广告加载id
            this.bannerId = "YOUR_TEST_BANNER_ID";  //动态测试banner广告id
            return this;
        }

        /**
         * These getters are protected, so code outside the package and its subclasses must read
         * the values through the built AdConfig.
         */
        protected String getAdAppId() {
            return adAppId;
        }
        protected String getSplashId() {
            return splashId;
        }
        protected String getInteractionExpressId() {
            return interactionExpressId;
        }
        protected String getBannerId() {
            return bannerId;
        }
        protected String getFlowrId() {
            return flowrId;
        }
        protected String getRewardVideoId() {
            return rewardVideoId;
        }
        protected int getInteractionIntervalTime() {
            return interactionIntervalTime;
        }
        protected int getBannerIntervalTime() {
            return bannerIntervalTime;
        }
        protected int getSplashAdTimeOut() {
            return splashAdTimeOut;
        }

    }

    /**
     * Null until initAdConfig receives a non-null config.
     */
    public AdConfig getAdConfig() {
        return adConfig;
    }
}
