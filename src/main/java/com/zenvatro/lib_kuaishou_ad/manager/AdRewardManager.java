/*
 * Loads a rewarded video ad through the Kuaishou SDK and plays the first ad returned in the host
 * activity, passing SDK playback events on to the app's RewardAdInteractionListener. The
 * constructor builds one KsScene from the configured slot id and the activity's requested
 * orientation, and registers the manager as a lifecycle observer of that activity. requestRewardAd
 * hands the scene to the SDK load manager, and onRewardVideoResult passes the list to
 * showRewardVideoAd, which attaches the listeners and starts playback. A missing load manager, an
 * SDK load error, a null or finishing activity and an empty result all end in onAdLoadError. When
 * the activity is destroyed, onDestroy calls destroy, which unregisters the observer and drops all
 * references.
 */
package com.zenvatro.lib_kuaishou_ad.manager;

import android.content.pm.ActivityInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zenvatro.lib_kuaishou_ad.AdConfig;
import com.zenvatro.lib_kuaishou_ad.AdShowUtils;
import com.zenvatro.lib_kuaishou_ad.ISplashLifecycleImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * <p> 激励视频广告 </>
 */
public class AdRewardManager implements ISplashLifecycleImpl {
    private final static String TAG = "AdRewardManager";
    /**
     * Host for playback, set to null by destroy; showRewardVideoAd checks it because a load result
     * can arrive after the activity is gone.
     */
    private FragmentActivity mActivity;
    /**
     * Built once and reused for every request; requestRewardAd(String) changes its position id,
     * and later no-argument requests keep that id.
     */
    private KsScene scene;
    // 激励广告监听器
    private AdShowUtils.RewardAdInteractionListener rewardAdListener;

    /**
     * getRewardVideoId() must be a decimal long, or Long.parseLong throws NumberFormatException
     * here. The scene's orientation is read only now, while the play config reads it again at each
     * show.
     */
    public AdRewardManager(FragmentActivity mActivity, AdConfig adConfig, AdShowUtils.RewardAdInteractionListener adRewardAdListener) {
        this.mActivity = mActivity;
        // Registration is what lets the activity's destroy reach onDestroy and so destroy().
        this.mActivity.getLifecycle().addObserver(this);
        this.rewardAdListener = adRewardAdListener;
        // 创建场景，设置广告位id和屏幕方向
        scene = new KsScene.Builder(Long.parseLong(adConfig.getRewardVideoId()))
                .screenOrientation(getScreenOrientation())
                .build();
    }

    /**
     * 获取屏幕方向
     *
     * @return 屏幕方向，1 竖屏，2 横屏
     */
    private int getScreenOrientation() {
        // Only SCREEN_ORIENTATION_LANDSCAPE maps to 2 (landscape), as in isLandscape(). Every other
        // requested orientation, including unspecified, maps to 1 (portrait).
        return isLandscape() ? 2 : 1;
    }

    /**
     * Only an explicit SCREEN_ORIENTATION_LANDSCAPE counts, for both the scene and the play config.
     */
    private boolean isLandscape() {
        return mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 激励视频广告请求(自动填充posId,使用默认配置id)
     */
    public void requestRewardAd() {
        // A null load manager fails the request at once through onAdLoadError, without any
        // callback from the SDK.
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "激励视频广告请求失败" + code + msg);
                    if (rewardAdListener != null) {
                        rewardAdListener.onAdLoadError();
                    }
                }

                @Override
                public void onRewardVideoResult(@NonNull List<KsRewardVideoAd> adList) {
                    // Playback is driven only by this callback; onRewardVideoAdLoad below does
                    // nothing.
                    showRewardVideoAd(adList);
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {

                }
            });
        } else {
            if (rewardAdListener != null) {
                rewardAdListener.onAdLoadError();
            }
        }
    }

    /**
     * 激励视频请求(手动填充posId)
     *
     * @param posId 每个广告位的id
     */
    public void requestRewardAd(String posId) {
        // Overwrites the position id on the shared scene, replacing the configured id for this and
        // all later requests.
        scene.setPosId(Long.parseLong(posId));
        requestRewardAd();
    }

    /**
     * 展示广告
     *
     * @param ksRewardVideoAds 激励视频广告
     */
    private void showRewardVideoAd(List<KsRewardVideoAd> ksRewardVideoAds) {
        // A result that arrives after destroy or while the activity finishes is reported as a load
        // error, not shown.
        if (mActivity == null || mActivity.isFinishing() || ksRewardVideoAds == null || ksRewardVideoAds.isEmpty()) {
            if (rewardAdListener != null) {
                rewardAdListener.onAdLoadError();
            }
            return;
        }
        Log.d(TAG, "激励视频广告请求成功: ");
        // Only the first ad is played; any further ads in the list are ignored.
        KsRewardVideoAd ad = ksRewardVideoAds.get(0);
        // 设置广告监听器
        setRewardListener(ad);
        // Uses the requested orientation at show time, so a change after construction affects the
        // player but not the scene.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(isLandscape())
                .build();
        ad.showRewardVideoAd(mActivity, playConfig);
    }

    /**
     * 设置广告监听器
     *
     * @param ksRewardVideoAd 激励视频广告
     */
    private void setRewardListener(KsRewardVideoAd ksRewardVideoAd) {
        // 设置内部广告监听器
        ksRewardVideoAd.setInnerAdInteractionListener(new KsInnerAd.KsInnerAdInteractionListener() {
            @Override
            public void onAdClicked(KsInnerAd innerAd) {
                Log.d(TAG, "onAdClicked: 激励视频内部广告点击：" + innerAd.getType());
            }

            @Override
            public void onAdShow(KsInnerAd innerAd) {
                Log.d(TAG, "onAdShow: 激励视频内部广告曝光：" + innerAd.getType());
            }
        });
        // Passes the shared field; after destroy it is null.
        ksRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
    }

    // 激励广告监听器
    private KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new KsRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked: 激励视频广告点击");
            if (rewardAdListener != null) {
                rewardAdListener.onAdVideoClick();
            }
        }

        @Override
        public void onPageDismiss() {
            Log.d(TAG, "onPageDismiss: 激励视频广告关闭");
            if (rewardAdListener != null) {
                rewardAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            Log.d(TAG, "onVideoPlayError: 激励视频广告播放出错");
            if (rewardAdListener != null) {
                rewardAdListener.onVideoError();
            }
        }

        @Override
        public void onVideoPlayEnd() {
            Log.d(TAG, "onVideoPlayEnd: 激励视频广告播放完成");
            if (rewardAdListener != null) {
                rewardAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoSkipToEnd(long playDuration) {
            Log.d(TAG, "onVideoSkipToEnd: 激励视频广告跳过播放完成");
            if (rewardAdListener != null) {
                rewardAdListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoPlayStart() {
            Log.d(TAG, "onVideoPlayStart: 激励视频广告播放开始");
            if (rewardAdListener != null) {
                rewardAdListener.onAdShow();
            }
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify: 激励视频广告获取激励");
            if (rewardAdListener != null) {
                rewardAdListener.onRewardVerify();
            }
        }

        /**
         * 分阶段激励验证回调
         *
         * @param currentTaskStatus   当前任务类型
         * @param completedTaskStatus 当前完成任务类型
         */
        @Override
        public void onRewardStepVerify(int currentTaskStatus, int completedTaskStatus) {
            // Each status goes through getTaskStatusStr, so a status outside 0 to 2 prints as
            // empty text.
            Log.d(TAG, "onRewardStepVerify: 激励视频广告分阶段获取激励，当前任务类型为：" + getTaskStatusStr(currentTaskStatus) + "，当前完成任务类型为：" + getTaskStatusStr(completedTaskStatus));
        }

        @Override
        public void onExtraRewardVerify(int extraRewardType) {
            Log.d(TAG, "onExtraRewardVerify: 额外奖励的类型:" + extraRewardType);
        }
    };

    /**
     * 销毁
     */
    public void destroy() {
        // Can be called directly or through onDestroy. On a second call mActivity is already null,
        // so removeObserver is not repeated.
        Log.d(TAG, "destroy: 激励视频广告销毁");
        if (mActivity != null) {
            mActivity.getLifecycle().removeObserver(this);
            mActivity = null;
        }
        scene = null;
        rewardAdListener = null;
        rewardAdInteractionListener = null;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Runs when the observed activity is destroyed and releases the activity and listener
        // references.
        destroy();
    }

    /**
     * 根据任务类型获取描述
     *
     * @param taskStatus 任务类型
     * @return 描述
     */
    private String getTaskStatusStr(int taskStatus) {
        // Maps 0, 1 and 2 to readable task names for the log; every other value gives an empty
        // string.
        switch (taskStatus) {
            case 0:
                return "观看视频";
            case 1:
                return "浏览落地页";
            case 2:
                return "使用APP";
            default:
                return "";

        }
    }
}
