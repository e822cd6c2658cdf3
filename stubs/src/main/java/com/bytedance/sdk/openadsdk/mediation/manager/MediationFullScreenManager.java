// Stand-in for the Pangle/CSJ ad SDK: the mediation side of a full-screen video ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationFullScreenManager {
    /**
     * Empty here; in the Pangle SDK this releases the mediated full-screen ad.
     */
    public void destroy() {
    }
}
