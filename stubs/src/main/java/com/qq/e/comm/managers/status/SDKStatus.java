// Stand-in for the GDT (Tencent) ad SDK: the SDK version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        // A fixed value; the SDK returns its version.
        return "stand-in";
    }
}
