// Stand-in for the TopOn/AnyThink ad SDK: the close listener of a native ad (its close view was tapped).
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}
