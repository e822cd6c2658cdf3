// Stand-in for the Kuaishou ad SDK: a loaded splash ad. getView(context, listener) is a full-size placeholder: onAdShowStart, a tap onAdClicked, its
// close (skip) control onSkippedAd, or onAdShowEnd after AdPlaceholder.SPLASH_MILLIS.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.mingyou.adstandin.AdPlaceholder;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        AdPlaceholder.post(listener::onAdShowStart);
        return AdPlaceholder.splash(context, "Kuaishou splash ad", listener::onAdClicked, listener::onSkippedAd,
                listener::onAdShowEnd);
    }
}
