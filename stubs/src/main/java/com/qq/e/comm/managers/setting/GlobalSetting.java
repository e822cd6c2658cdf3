// Stand-in for the GDT (Tencent) ad SDK: the global privacy settings (accepted, unused: the stand-in collects nothing).
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    /**
     * Ignored here, unlike the SDK.
     */
    public static void setPersonalizedState(int state) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
