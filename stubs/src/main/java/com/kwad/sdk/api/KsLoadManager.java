// Stand-in for the Kuaishou ad SDK: the loader. A load with a position id above 0 fills one ad and reports it by the listener's load callbacks in
// their order (onRequestResult(1) first where the listener has it); a position id of 0 or less gets onError(40003, ...).
// Every callback comes on the main looper.
package com.kwad.sdk.api;

import com.mingyou.adstandin.AdPlaceholder;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final int NO_FILL = 40003;
    private static final String NO_FILL_MESSAGE = "No fill: empty position id";
    KsLoadManager() {
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    /** onRewardVideoResult, then onRewardVideoAdLoad (the same ad, shown once). */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        load(scene, listener::onError, () -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    /** onRequestResult(1), onSplashScreenAdLoad; the app then adds ad.getView(...) to its container. */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        load(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    /** onRequestResult(1), onInterstitialAdLoad. */
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        load(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    /** onFullScreenVideoResult, then onFullScreenVideoAdLoad (the same ad, shown once). */
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener::onError, () -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    /** onFeedAdLoad with one feed ad. */
    public void loadConfigFeed(KsScene scene, FeedAdListener listener) {
        load(scene, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    private interface ErrorCallback {
        void onError(int code, String message);
    }

    private static void load(KsScene scene, ErrorCallback error, Runnable fill) {
        AdPlaceholder.post(() -> {
            // Every position id above 0 fills here; the Kuaishou SDK asks its server, which can
            // answer no fill for any id.
            if (scene.getPosId() > 0) {
                fill.run();
            } else {
                error.onError(NO_FILL, NO_FILL_MESSAGE);
            }
        });
    }
}
