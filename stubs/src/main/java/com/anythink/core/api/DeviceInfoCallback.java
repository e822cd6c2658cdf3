// Stand-in for the TopOn/AnyThink ad SDK: the device-info callback of ATSDK.testModeDeviceInfo.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String json);
}
