/*
 * Loads a Kuaishou splash ad and puts its view in the given container, calling
 * SplashAdListener.jumpToMain whenever the app should go on to the main screen. That happens when
 * there is no load manager, on a load error, when the container or activity cannot be used, and on
 * a show error, a skip or the end of the ad. The constructor builds the scene and a single load
 * listener, and both loadSplashAd overloads reuse them. The manager observes the activity's
 * lifecycle, and on destroy it unregisters itself, empties the container and drops its references.
 */
package com.zenvatro.lib_kuaishou_ad.manager;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zenvatro.lib_kuaishou_ad.AdConfig;
import com.zenvatro.lib_kuaishou_ad.ISplashLifecycleImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.sy.lib_base_ad.SplashAdListener;

/**
 * <p>
 * 快手开屏广告管理类
 */

public class AdSplashManager implements ISplashLifecycleImpl {
    private static final String TAG = "AdSplashManager";
    /**
     * Set to null in destroy; the load callback checks it before adding any view.
     */
    private FragmentActivity mActivity;
    private final AdConfig adConfig;
    /**
     * Emptied before each ad view is added and again in destroy.
     */
    private final FrameLayout splashAdContainer;
    //开屏跳转的监听器
    private SplashAdListener splashAdListener;
    private KsScene scene;
    // 快手返回的开屏广告对象
    private KsSplashScreenAd splashScreenAd;

    /**
     * 开屏广告加载的监听器
     */
    private KsLoadManager.SplashScreenAdListener splashScreenAdListener;

    /**
     * getSplashId() must be a decimal long, or Long.parseLong throws NumberFormatException from
     * this constructor.
     */
    public AdSplashManager(FragmentActivity mActivity, AdConfig adConfig, FrameLayout splashAdContainer, SplashAdListener splashAdListener) {
        this.mActivity = mActivity;
        this.adConfig = adConfig;
        this.mActivity.getLifecycle().addObserver(this);
        this.splashAdContainer = splashAdContainer;
        this.splashAdListener = splashAdListener;
        //开屏扩展信息
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        //是否禁用摇一摇功能
        splashAdExtraData.setDisableShakeStatus(false);
        // Passing false to setDisableShakeStatus leaves shake enabled for this scene.
        scene = new KsScene.Builder(Long.parseLong(adConfig.getSplashId())).setSplashExtraData(splashAdExtraData).build();
        // Created once and shared by both loadSplashAd overloads, so each load goes through the
        // same callbacks.
        splashScreenAdListener = new KsLoadManager.SplashScreenAdListener() {
            //加载开屏广告失败
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "开屏广告请求失败" + code + "  " + msg);
                if (splashAdListener != null) {
                    // A failed load sends the user straight on to the main screen.
                    splashAdListener.jumpToMain();
                }
            }

            /*
             * 开屏广告填充结果
             * */
            @Override
            public void onRequestResult(int adNumber) {
                // Only logs the fill count; the ad is shown only after onSplashScreenAdLoad.
                Log.e(TAG, "开屏广告广告填充" + adNumber);
            }

            /**
             * 获取到开屏广告
             *
             * @param ksSplashScreenAd 开屏广告数据
             */
            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                Log.d(TAG, "开屏广告数据返回成功");
                // Stored before the checks below, so the field holds the ad even when it is not
                // shown.
                splashScreenAd = ksSplashScreenAd;
                //容器存在且页面未关闭时展示，否则直接跳转（页面已销毁时 destroy() 已清空 mActivity）
                if (splashAdContainer == null || AdSplashManager.this.mActivity == null
                        || AdSplashManager.this.mActivity.isFinishing()) {
                    if (splashAdListener != null) {
                        splashAdListener.jumpToMain();
                    }
                    return;
                }
                //广告View容器展示
                View screenAdView = getScreenAdView(ksSplashScreenAd, splashAdListener);
                // Clearing first leaves only one ad view in the container if a second load
                // completes.
                splashAdContainer.removeAllViews();
                splashAdContainer.addView(screenAdView);
            }
        };
    }

    /**
     * 创建开屏广告视图
     *
     * @param ksSplashScreenAd 开屏广告数据
     * @return 要展示的视图
     */
    private View getScreenAdView(KsSplashScreenAd ksSplashScreenAd, SplashAdListener splashAdListener) {
        // End, skip and show errors lead to jumpToMain, while clicks, show start and
        // download-dialog events only log. The callbacks use the listener passed in here, so
        // setting the field to null in destroy does not affect them.
        return ksSplashScreenAd.getView(mActivity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked: 开屏广告点击");

            }

            @Override
            public void onAdShowError(int code, String extra) {
                Log.d(TAG, "onAdShowError: 开屏广告展示失败");
                if (splashAdListener != null) {
                    splashAdListener.jumpToMain();
                }
            }

            @Override
            public void onAdShowEnd() {
                Log.d(TAG, "onAdShowEnd: 开屏广告展示结束");
                if (splashAdListener != null) {
                    splashAdListener.jumpToMain();
                }

            }

            @Override
            public void onAdShowStart() {
                Log.d(TAG, "onAdShowStart: 开屏广告展示开始");

            }

            @Override
            public void onSkippedAd() {
                Log.d(TAG, "onSkippedAd: 开屏广告跳过");
                if (splashAdListener != null) {
                    splashAdListener.jumpToMain();
                }

            }

            @Override
            public void onDownloadTipsDialogShow() {
                Log.d(TAG, "onDownloadTipsDialogShow: 开屏广告下载提示框显示");

            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                Log.d(TAG, "onDownloadTipsDialogDismiss: 开屏广告下载提示框关闭");

            }

            @Override
            public void onDownloadTipsDialogCancel() {
                Log.d(TAG, "onDownloadTipsDialogDismiss: 开屏广告下载提示框关闭");
            }

        });
    }

    /**
     * 加载开屏广告(默认广告ID请求加载)
     */
    public void loadSplashAd() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            // The result is delivered to splashScreenAdListener, which shows the ad or jumps to
            // main.
            loadManager.loadSplashScreenAd(scene, splashScreenAdListener);
        } else if (splashAdListener != null) {
            // With no load manager, the splash is skipped at once.
            splashAdListener.jumpToMain();
        }
    }


    /**
     * 加载开屏广告(手动填主广告ID请求加载)
     *
     * @param posId 广告Id
     */
    public void loadSplashAd(String posId) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            // Changes the shared scene's position id only when a load manager exists, and later
            // no-argument loads keep it.
            scene.setPosId(Long.parseLong(posId));
            loadManager.loadSplashScreenAd(scene, splashScreenAdListener);
        } else if (splashAdListener != null) {
            splashAdListener.jumpToMain();
        }
    }

    /**
     * 销毁
     */
    private void destroy() {
        // Private, and in the shown code reached only through onDestroy.
        Log.d(TAG, "destroy: 开屏广告销毁");
        splashScreenAd = null;
        if (mActivity != null) {
            this.mActivity.getLifecycle().removeObserver(this);
            mActivity = null;
        }
        // Removes the ad view so the container no longer holds the view that getView created with
        // the activity.
        splashAdContainer.removeAllViews();
        splashAdListener = null;
        splashScreenAdListener = null;
        scene = null;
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
        // Triggered by the observed activity's destroy; releases the activity, listeners and
        // scene.
        destroy();
    }
}
