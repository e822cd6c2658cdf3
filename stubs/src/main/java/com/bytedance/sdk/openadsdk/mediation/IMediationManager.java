// Stand-in for the Pangle/CSJ ad SDK: the mediation manager; requestPreload is accepted and does nothing (every load fills at once anyway).
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public interface IMediationManager {
    default void requestPreload(Activity activity, List<IMediationPreloadRequestInfo> requests, int parallelNum,
                                int requestIntervalS) {
    }
}
