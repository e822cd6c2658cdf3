// Stand-in for the GDT (Tencent) ad SDK: an interstitial. loadAD() fills a non-empty placement id (onADReceive, onRenderSuccess) or reports no fill (onNoAD);
// show() opens a full-screen placeholder once per load: onADOpened, onADExposure, a tap onADClicked, its close
// control onADClosed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.mingyou.adstandin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean ready;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            ready = !AdPlaceholder.noFill(posId);
            if (ready) {
                listener.onADReceive();
                listener.onRenderSuccess();
            } else {
                listener.onNoAD(AdError.noFill());
            }
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        AdPlaceholder.fullScreen(activity, "GDT interstitial ad", listener::onADClicked, listener::onADClosed);
        AdPlaceholder.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        ready = false;
    }
}
