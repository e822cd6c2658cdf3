// Stand-in for the TopOn/AnyThink ad SDK: the auto-loading rewarded video: init/addPlacementId load each placement id (onRewardVideoAutoLoaded, or
// onRewardVideoAutoLoadFail for an empty one); show() of a ready id opens a full-screen placeholder (events as
// ATRewardVideoAd) and loads that id again after the close; show() of an id not ready reports onRewardedVideoAdPlayFailed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.mingyou.adstandin.AdPlaceholder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ATRewardVideoAutoAd {
    private static final Set<String> READY = new HashSet<>();
    private static ATRewardVideoAutoLoadListener loadListener;

    private ATRewardVideoAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        addPlacementId(placementIds);
    }

    public static void addPlacementId(String[] placementIds) {
        for (String id : placementIds) {
            load(id);
        }
    }

    /**
     * The extras are dropped in this stub, unlike the SDK, which sends a placement's local extras
     * with its later loads.
     */
    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
    }

    public static boolean isAdReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        if (READY.remove(placementId)) {
            showPlaceholder(activity, placementId, listener, () -> load(placementId));
        } else {
            ATAdInfo info = new ATAdInfo(placementId);
            AdPlaceholder.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4002", "Ad not ready"), info));
        }
    }

    static void showPlaceholder(Activity activity, String placementId, ATRewardVideoAutoEventListener listener,
                                Runnable afterClose) {
        ATAdInfo info = new ATAdInfo(placementId);
        AdPlaceholder.fullScreen(activity, "TopOn rewarded video ad", () -> listener.onRewardedVideoAdPlayClicked(info),
                () -> {
                    // Closing at any moment counts as a finished video here and always grants
                    // onReward, unlike the SDK, which rewards only once the network's reward
                    // condition is met.
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                    if (afterClose != null) {
                        afterClose.run();
                    }
                });
        AdPlaceholder.post(() -> listener.onRewardedVideoAdPlayStart(info));
    }

    private static void load(String placementId) {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(placementId)) {
                loadListener.onRewardVideoAutoLoadFail(placementId, AdError.noFill());
            } else {
                READY.add(placementId);
                loadListener.onRewardVideoAutoLoaded(placementId);
            }
        });
    }
}
