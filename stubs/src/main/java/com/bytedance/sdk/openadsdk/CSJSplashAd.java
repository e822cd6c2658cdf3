// Stand-in for the Pangle/CSJ ad SDK: a loaded splash ad. showSplashView(container) puts a full-size placeholder into it: onSplashAdShow, a tap
// onSplashAdClick, and onSplashAdClose(ad, 1) when its close (skip) control is tapped or onSplashAdClose(ad, 2) after
// AdPlaceholder.SPLASH_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.mingyou.adstandin.AdPlaceholder;

public class CSJSplashAd {
    private final Context context;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(AdPlaceholder.splash(context, "CSJ splash ad", () -> listener.onSplashAdClick(this),
                () -> listener.onSplashAdClose(this, 1), () -> listener.onSplashAdClose(this, 2)));
        AdPlaceholder.post(() -> listener.onSplashAdShow(this));
    }
}
