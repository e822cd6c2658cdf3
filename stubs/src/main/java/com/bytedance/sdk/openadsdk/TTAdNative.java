// Stand-in for the Pangle/CSJ ad SDK: the loader. A load with a non-empty code id fills one ad and reports it by the listener's load callbacks in their
// order; an empty code id gets onError(20001, ...) (splash: onSplashLoadFail). Every callback comes on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.mingyou.adstandin.AdPlaceholder;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_FILL = 20001;
    static final String NO_FILL_MESSAGE = "No fill: empty code id";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /** onFullScreenVideoAdLoad, onFullScreenVideoCached(), onFullScreenVideoCached(ad) (the same ad, shown once). */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(slot.codeId)) {
                listener.onError(NO_FILL, NO_FILL_MESSAGE);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** onRewardVideoAdLoad, onRewardVideoCached(), onRewardVideoCached(ad) (the same ad, shown once). */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(slot.codeId)) {
                listener.onError(NO_FILL, NO_FILL_MESSAGE);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** onSplashLoadSuccess, onSplashRenderSuccess; the app then calls ad.showSplashView(container). */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        // timeoutMillis is ignored here; Pangle gives up on a splash load that takes longer.
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(slot.codeId)) {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MESSAGE));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /** One banner express ad (its view 60 dp high unless the slot gives a height). */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ banner ad", 60);
    }

    /** One native (feed) express ad (its view 150 dp high unless the slot gives a height). */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "CSJ native ad", 150);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, String label, int defaultHeightDp) {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(slot.codeId)) {
                listener.onError(NO_FILL, NO_FILL_MESSAGE);
                return;
            }
            int heightDp = slot.expressHeightDp > 0 ? (int) slot.expressHeightDp : defaultHeightDp;
            // Always one ad; Pangle may return up to the slot's ad count, which this AdSlot drops.
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, label, heightDp)));
        });
    }
}
