// Stand-in for the GDT (Tencent) ad SDK: the banner listener.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADClicked();

    void onADLeftApplication();

    void onADExposure();

    void onADClosed();
}
