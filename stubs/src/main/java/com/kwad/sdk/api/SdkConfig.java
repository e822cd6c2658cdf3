// Stand-in for the Kuaishou ad SDK: the init config (only the app id and the init callback matter to the stand-in).
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final KsInitCallback initCallback;

    SdkConfig(String appId, KsInitCallback initCallback) {
        this.appId = appId;
        this.initCallback = initCallback;
    }

    public static class Builder {
        private String appId;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            this.initCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId, initCallback);
        }
    }
}
