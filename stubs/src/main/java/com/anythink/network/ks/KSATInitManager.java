// Stand-in for the TopOn/AnyThink ad SDK: its Kuaishou network adapter's settings (accepted, unused).
package com.anythink.network.ks;

public class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(KSATCustomController controller) {
    }
}
