// Stand-in for the TopOn/AnyThink ad SDK: the native ad loader. makeAdRequest() fills one ad for a non-empty placement id (onNativeAdLoaded; getNativeAd()
// then hands it out once), or reports no fill (onNativeAdLoadFail).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.mingyou.adstandin.AdPlaceholder;

import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private ATNativeNetworkListener listener;
    private NativeAd ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(placementId)) {
                listener.onNativeAdLoadFail(AdError.noFill());
            } else {
                ready = new NativeAd(context, placementId);
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = ready;
        ready = null;
        return ad;
    }
}
