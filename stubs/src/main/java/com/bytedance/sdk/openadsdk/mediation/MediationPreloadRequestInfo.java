// Stand-in for the Pangle/CSJ ad SDK: one preload request: the ad type (AdSlot.TYPE_*), its slot and placement ids.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
    /**
     * The arguments are dropped here, unlike the Pangle SDK, which keeps them for its preload
     * request.
     */
    public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> placementIds) {
    }
}
