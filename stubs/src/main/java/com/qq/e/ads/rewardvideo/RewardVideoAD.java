// Stand-in for the GDT (Tencent) ad SDK: a rewarded video (its context must be an Activity to show). loadAD() fills a non-empty placement id (onADLoad,
// onVideoCached) or reports no fill (onError); showAD() opens a full-screen placeholder once per load: onADShow,
// onADExpose, a tap onADClick, and on its close the video "ends": onVideoComplete, onReward(map), onADClose.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.mingyou.adstandin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean ready;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub ignores the options; the GDT SDK passes them on to its server-side reward
     * verification.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            ready = !AdPlaceholder.noFill(posId);
            if (ready) {
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(AdError.noFill());
            }
        });
    }

    public void showAD() {
        if (!ready) {
            return;
        }
        ready = false;
        AdPlaceholder.fullScreen((Activity) context, "GDT rewarded video ad", listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
        AdPlaceholder.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
    }
}
