// Stand-in for the Pangle/CSJ ad SDK: the SDK entry. init(context, config) then start(callback): success() when the config's app id is non-empty, else
// fail(4000, ...).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.mingyou.adstandin.AdPlaceholder;

public final class TTAdSdk {
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        boolean ready = config != null && !AdPlaceholder.noFill(config.appId);
        AdPlaceholder.post(() -> {
            if (ready) {
                callback.success();
            } else {
                callback.fail(4000, "app id is empty");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static IMediationManager getMediationManager() {
        return new IMediationManager() {
        };
    }
}
