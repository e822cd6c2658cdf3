// Stand-in for the TopOn/AnyThink ad SDK: the Kuaishou adapter's privacy controller that the app subclasses.
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public abstract class KSATCustomController {
    public KsCustomController getKsCustomeController() {
        return null;
    }
}
