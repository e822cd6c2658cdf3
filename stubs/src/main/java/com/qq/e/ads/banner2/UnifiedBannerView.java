// Stand-in for the GDT (Tencent) ad SDK: the banner view (added to the app's container by the app). loadAD() fills a non-empty placement id with a
// placeholder inside this view (onADReceive, then onADExposure; a tap onADClicked; its close control empties this view
// and reports onADClosed) or reports no fill (onNoAD).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mingyou.adstandin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(posId)) {
                listener.onNoAD(AdError.noFill());
                return;
            }
            removeAllViews();
            addView(AdPlaceholder.view(getContext(), "GDT banner ad", 0, listener::onADClicked, () -> {
                removeAllViews();
                listener.onADClosed();
            }));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
