// Stand-in for the Pangle/CSJ ad SDK: one preload request (ad type, slot, placement ids).
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
