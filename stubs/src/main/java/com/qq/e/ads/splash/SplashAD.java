// Stand-in for the GDT (Tencent) ad SDK: a splash ad. fetchAdOnly() fills a non-empty placement id (onADLoaded) or reports no fill (onNoAD); showAd(container)
// puts a full-size placeholder into it: onADPresent, onADExposure, onADTick(SPLASH_MILLIS), a tap onADClicked, and
// onADDismissed when its close (skip) control is tapped or after AdPlaceholder.SPLASH_MILLIS.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.mingyou.adstandin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(posId)) {
                listener.onNoAD(AdError.noFill());
            } else {
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(AdPlaceholder.splash(context, "GDT splash ad", listener::onADClicked,
                listener::onADDismissed, listener::onADDismissed));
        AdPlaceholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            // Ticks once here, with the full time; the SDK ticks throughout the countdown.
            listener.onADTick(AdPlaceholder.SPLASH_MILLIS);
        });
    }
}
