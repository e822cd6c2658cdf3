// Stand-in for the TopOn/AnyThink ad SDK: ATSDK, its set-up statics; init records nothing, loads fill on their own (see AdPlaceholder).
package com.anythink.core.api;

import android.content.Context;
import android.provider.Settings;

import com.mingyou.adstandin.AdPlaceholder;

public final class ATSDK {
    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setChannel(String channel) {
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void setWXAppId(String wxAppId) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static String getSDKVersionName() {
        // A fixed name here; the SDK returns its own version name.
        return "stand-in";
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
    }

    /** Reports this device's info as JSON with its "AndroidID". */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        AdPlaceholder.post(() -> callback.deviceInfo("{\"AndroidID\":\"" + (id == null ? "" : id) + "\"}"));
    }
}
