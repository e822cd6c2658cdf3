// Stand-in for the TopOn/AnyThink ad SDK: its Pangle network adapter's settings (accepted, unused).
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setIsOpenDirectDownload(boolean open) {
    }

    public void setTtCustomController(TTCustomController controller) {
    }
}
