// Stand-in for the Kuaishou ad SDK: the SDK entry. init(context, config) succeeds (returns true, reports KsInitCallback.onSuccess) when the app id is
// non-empty, else fails (false, onFail(40001, ...)); getLoadManager() is null until an init succeeded.
package com.kwad.sdk.api;

import android.content.Context;

import com.mingyou.adstandin.AdPlaceholder;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        boolean ok = !AdPlaceholder.noFill(config.appId);
        if (ok) {
            loadManager = new KsLoadManager();
        }
        if (config.initCallback != null) {
            AdPlaceholder.post(() -> {
                if (ok) {
                    config.initCallback.onSuccess();
                } else {
                    config.initCallback.onFail(40001, "app id is empty");
                }
            });
        }
        return ok;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
