/*
 * Loads one native express feed ad into a caller-supplied FrameLayout and reports failure or
 * closing through AdShowUtils.AdCloseListener. Each refreshAd call creates a new NativeExpressAD
 * whose listener captures the container; the loaded view replaces whatever the container held and
 * is then rendered, while adView remembers it for the next load.
 */
package com.zenvatro.libgdtad;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通信息流（原生模板）广告：加载一条，放进容器并渲染；点关闭时移除并通知 onAdClose。
 */
public class AdFeedManager {
    private static final String TAG = "AdFeedManager";
    private final FragmentActivity activity;
    private final String feedId;
    private final AdShowUtils.AdCloseListener adCloseListener;
    /**
     * Last view placed in a container; null until the first successful load.
     */
    private NativeExpressADView adView;

    public AdFeedManager(FragmentActivity activity, String feedId, AdShowUtils.AdCloseListener adCloseListener) {
        this.activity = activity;
        this.feedId = feedId;
        this.adCloseListener = adCloseListener;
    }

    public void refreshAd(FrameLayout container) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                feedId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "信息流加载失败：" + error.getErrorCode() + "---" + error.getErrorMsg());
                // A failed load, an empty result and a render failure all end in the same
                // onAdError, so callers cannot tell them apart.
                if (adCloseListener != null) adCloseListener.onAdError();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                if (views == null || views.isEmpty()) {
                    if (adCloseListener != null) adCloseListener.onAdError();
                    return;
                }
                // Destroys the view from the previous refresh before the new one takes its place.
                if (adView != null) adView.destroy();
                adView = views.get(0);
                // Clearing first leaves the new ad as the container's only child.
                container.removeAllViews();
                container.addView(adView);
                // Rendering happens after the view is attached; its outcome arrives in
                // onRenderSuccess or onRenderFail.
                adView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                if (adCloseListener != null) adCloseListener.onAdError();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                container.removeAllViews();
                view.destroy();
                if (adCloseListener != null) adCloseListener.onAdClose();
            }
        });
        // Asks for one ad; onADLoaded only uses the first view of the list.
        nativeExpressAD.loadAD(1);
    }
}
