// Stand-in for the Pangle/CSJ ad SDK: the mediation options of an ad request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationAdSlot {
}
