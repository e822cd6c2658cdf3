// Stand-in for the Kuaishou ad SDK: the splash extras (accepted, unused: the placeholder does not shake).
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    public void setDisableShakeStatus(boolean disable) {
    }
}
