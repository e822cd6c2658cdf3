// Stand-in for the GDT (Tencent) ad SDK: the SDK entry. initWithoutStart(context, appId) then start(listener): onStartSuccess when the app id is non-empty,
// else onStartFailed.
package com.qq.e.comm.managers;

import android.content.Context;

import com.mingyou.adstandin.AdPlaceholder;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        // The context is ignored here, unlike the SDK's.
        appId = id;
    }

    public static void start(OnStartListener listener) {
        boolean ok = !AdPlaceholder.noFill(appId);
        AdPlaceholder.post(() -> {
            if (ok) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("app id is empty"));
            }
        });
    }
}
