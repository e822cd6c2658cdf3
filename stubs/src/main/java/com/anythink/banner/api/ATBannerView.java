// Stand-in for the TopOn/AnyThink ad SDK: the banner view (added to the app's container by the app). loadAd() fills a non-empty placement id with a
// placeholder inside this view (onBannerLoaded, then onBannerShow; a tap onBannerClicked; its close control empties this
// view and reports onBannerClose) or reports no fill (onBannerFailed).
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.mingyou.adstandin.AdPlaceholder;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK passes these extras on with the load request.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(placementId)) {
                listener.onBannerFailed(AdError.noFill());
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId);
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), "TopOn banner ad", 60, () -> listener.onBannerClicked(info), () -> {
                removeAllViews();
                listener.onBannerClose(info);
            }));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
