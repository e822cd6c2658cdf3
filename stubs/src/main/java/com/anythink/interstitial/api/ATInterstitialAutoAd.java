// Stand-in for the TopOn/AnyThink ad SDK: the auto-loading interstitial: init/addPlacementId load each placement id (onInterstitialAutoLoaded, or
// onInterstitialAutoLoadFail for an empty one); show() of a ready id opens a full-screen placeholder (show, click, close
// as ATInterstitial) and loads that id again after the close; show() of an id not ready reports onInterstitialAdVideoError.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.mingyou.adstandin.AdPlaceholder;

import java.util.HashSet;
import java.util.Set;

public final class ATInterstitialAutoAd {
    private static final Set<String> READY = new HashSet<>();
    private static ATInterstitialAutoLoadListener loadListener;

    private ATInterstitialAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        loadListener = listener;
        addPlacementId(placementIds);
    }

    public static void addPlacementId(String[] placementIds) {
        for (String id : placementIds) {
            load(id);
        }
    }

    public static boolean isAdReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (READY.remove(placementId)) {
            showPlaceholder(activity, placementId, listener, () -> load(placementId));
        } else {
            AdPlaceholder.post(() -> listener.onInterstitialAdVideoError(new AdError("4002", "Ad not ready")));
        }
    }

    static void showPlaceholder(Activity activity, String placementId, ATInterstitialAutoEventListener listener,
                                Runnable afterClose) {
        ATAdInfo info = new ATAdInfo(placementId);
        AdPlaceholder.fullScreen(activity, "TopOn interstitial ad", () -> listener.onInterstitialAdClicked(info), () -> {
            listener.onInterstitialAdClose(info);
            if (afterClose != null) {
                afterClose.run();
            }
        });
        AdPlaceholder.post(() -> listener.onInterstitialAdShow(info));
    }

    private static void load(String placementId) {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(placementId)) {
                loadListener.onInterstitialAutoLoadFail(placementId, AdError.noFill());
            } else {
                READY.add(placementId);
                loadListener.onInterstitialAutoLoaded(placementId);
            }
        });
    }
}
