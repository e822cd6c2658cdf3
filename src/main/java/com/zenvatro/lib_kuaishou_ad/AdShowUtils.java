package com.zenvatro.lib_kuaishou_ad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.sy.lib_base_ad.SplashAdListener;
import com.zenvatro.lib_kuaishou_ad.manager.AdRewardManager;
import com.zenvatro.lib_kuaishou_ad.manager.AdSplashManager;

import java.util.List;

/**
 * 快手广告的入口（单例）：AdSwitchManger 对类型 2 的调用都经过这里。广告位 id 为数字串，
 * 空的或不是数字的 id 按加载失败处理；开屏失败时直接 jumpToMain。
 */
public class AdShowUtils {
    private static final String TAG = "lib_kuaishou_ad";
    private static volatile AdShowUtils instance;
    private AdConfig adConfig;
    private boolean isInitSuccess;

    private AdShowUtils() {
    }

    /**
     * Double-checked locking; volatile on instance keeps other threads from seeing a half-built
     * object.
     */
    public static AdShowUtils getInstance() {
        if (instance == null) {
            synchronized (AdShowUtils.class) {
                if (instance == null) {
                    instance = new AdShowUtils();
                }
            }
        }
        return instance;
    }

    public interface InitCallback {
        void initState(boolean success);
    }

    /**
     * adConfig is set before the SDK answers. isInitSuccess stays false until onSuccess, so every
     * load before that, or after a failure, goes straight to its error path or jumpToMain. Calling
     * again resets it to false.
     */
    public void initAdConfig(Application application, Boolean debug, AdConfig config, InitCallback initCallback) {
        adConfig = config;
        isInitSuccess = false;
        // A null debug counts as false.
        KsAdSDK.init(application, new SdkConfig.Builder()
                .appId(config.getAdAppId())
                .debug(Boolean.TRUE.equals(debug))
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        isInitSuccess = true;
                        Log.d(TAG, "快手广告sdk初始化成功");
                        if (initCallback != null) initCallback.initState(true);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Log.d(TAG, "快手广告sdk初始化失败 " + code + " " + message);
                        if (initCallback != null) initCallback.initState(false);
                    }
                })
                .build());
    }

    public void loadSplashAd(FragmentActivity activity, FrameLayout container, String splashId, SplashAdListener listener) {
        // isInitSuccess is tested first, so adConfig, which is null before initAdConfig, is not
        // read then. Both the passed id and the configured splash id must be numeric.
        if (!isInitSuccess || posId(splashId) < 0 || posId(adConfig.getSplashId()) < 0) {
            listener.jumpToMain();
            return;
        }
        new AdSplashManager(activity, adConfig, container, listener).loadSplashAd(splashId);
    }

    /** 插屏广告 */
    public void loadInteractionAd(boolean check, boolean adSwitchOpen, boolean isVip, FragmentActivity activity,
                                  String interactionId, String tag, FullScreenVideoAdInteractionListener listener) {
        // A null loader means the ad may not load here; the listener still gets onAdLoadError, so
        // the caller always hears back.
        KsLoadManager loadManager = loadManager(check, adSwitchOpen, isVip, interactionId);
        if (loadManager == null) {
            listener.onAdLoadError();
            return;
        }
        // posId is at least 0 here, because loadManager has already checked it.
        loadManager.loadInterstitialAd(new KsScene.Builder(posId(interactionId)).build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "插屏广告加载失败 " + code + " " + msg);
                listener.onAdLoadError();
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                // Only the first ad is used. A finishing activity counts as a load error, so
                // nothing is shown on it.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    listener.onAdLoadError();
                    return;
                }
                KsInterstitialAd ad = ads.get(0);
                ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdVideoClick();
                    }

                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdClosed() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onPageDismiss() {
                    }
                });
                ad.showInterstitialAd(activity, playConfig(activity));
            }
        });
    }

    /** 信息流广告：放进容器，点关闭时移除 */
    public void loadFeedAd(boolean check, boolean adSwitchOpen, boolean isVip, FragmentActivity activity, String tag,
                           String feedId, FrameLayout container, AdCloseListener listener) {
        KsLoadManager loadManager = loadManager(check, adSwitchOpen, isVip, feedId);
        if (loadManager == null || container == null) {
            listener.onAdError();
            return;
        }
        // adNum(1) requests a single ad.
        loadManager.loadConfigFeed(new KsScene.Builder(posId(feedId)).adNum(1).build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "信息流广告加载失败 " + code + " " + msg);
                listener.onAdError();
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onAdError();
                    return;
                }
                KsFeedAd ad = ads.get(0);
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Clear the container before notifying, so the closed ad is gone when
                        // onAdClose runs.
                        container.removeAllViews();
                        listener.onAdClose();
                    }
                });
                View view = ad.getFeedView(activity);
                // Clearing first keeps exactly one ad in the container when it reloads.
                container.removeAllViews();
                container.addView(view);
            }
        });
    }

    /** 激励视频 */
    public void loadRewardVideoAd(boolean check, boolean adSwitchOpen, boolean isVip, FragmentActivity activity,
                                  String rewardId, RewardAdInteractionListener listener) {
        // Both the passed id and the configured reward id must be numeric; AdRewardManager
        // receives adConfig too.
        if (loadManager(check, adSwitchOpen, isVip, rewardId) == null || posId(adConfig.getRewardVideoId()) < 0) {
            listener.onAdLoadError();
            return;
        }
        new AdRewardManager(activity, adConfig, listener).requestRewardAd(rewardId);
    }

    /** 全屏视频 */
    public void loadFullScreenVideoAd(boolean check, boolean adSwitchOpen, boolean isVip, FragmentActivity activity,
                                      String fullId, FullScreenVideoAdInteractionListener listener) {
        KsLoadManager loadManager = loadManager(check, adSwitchOpen, isVip, fullId);
        if (loadManager == null) {
            listener.onAdLoadError();
            return;
        }
        loadManager.loadFullScreenVideoAd(new KsScene.Builder(posId(fullId)).build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "全屏视频加载失败 " + code + " " + msg);
                listener.onAdLoadError();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
                // As with the interstitial, only the first ad is used, and a finishing activity
                // means a load error.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    listener.onAdLoadError();
                    return;
                }
                KsFullScreenVideoAd ad = ads.get(0);
                ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdVideoClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        listener.onAdShow();
                    }
                });
                ad.showFullScreenVideoAd(activity, playConfig(activity));
            }
        });
    }

    /**
     * 能加载时返回 SDK 的加载器：需已初始化、id 是数字；check 为 true 时还需广告开关打开且不是会员。
     */
    private KsLoadManager loadManager(boolean check, boolean adSwitchOpen, boolean isVip, String id) {
        // With check false, the switch and VIP state are ignored; init and a numeric id are still
        // required.
        if (!isInitSuccess || posId(id) < 0 || (check && (!adSwitchOpen || isVip))) {
            return null;
        }
        return KsAdSDK.getLoadManager();
    }

    /** 数字广告位 id；空的或不是数字时为 -1 */
    private static long posId(String id) {
        // Example: "123" gives 123; null, "" or "12a" give -1. "-5" parses to -5, and callers
        // reject that too because they test < 0.
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * The landscape flag follows the activity's orientation when the ad is shown.
     */
    private static KsVideoPlayConfig playConfig(Activity activity) {
        return new KsVideoPlayConfig.Builder().showLandscape(activity.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE).build();
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public interface AdCloseListener {
        void onAdClose();

        void onAdError();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onAdLoadError();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify();

        void onAdLoadError();
    }

    /**
     * Every id starts empty, so an id never set fails posId and that ad type reports a load
     * failure.
     */
    public static class AdConfigBuilder {
        String adAppId = "";
        String splashId = "";
        String interactionExpressId = "";
        String bannerId = "";
        String fullScreenVideoId = "";
        String rewardVideoId = "";
        String informationFlowId = "";

        /**
         * Each call returns a new AdConfig holding the builder's values at that moment.
         */
        public AdConfig builder() {
            return new AdConfig(this);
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

        public AdConfigBuilder setFullScreenVideoId(String fullScreenVideoId) {
            this.fullScreenVideoId = fullScreenVideoId;
            return this;
        }

        public AdConfigBuilder setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
            return this;
        }

        public AdConfigBuilder setInformationFlowId(String informationFlowId) {
            this.informationFlowId = informationFlowId;
            return this;
        }
    }
}
