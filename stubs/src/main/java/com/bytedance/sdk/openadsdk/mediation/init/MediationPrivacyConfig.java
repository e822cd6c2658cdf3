// Stand-in for the Pangle/CSJ ad SDK: the mediation privacy config that the app subclasses.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
}
