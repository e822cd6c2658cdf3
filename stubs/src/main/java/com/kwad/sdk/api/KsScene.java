// Stand-in for the Kuaishou ad SDK: an ad request: its position id (a position id of 0 or less is the stand-in's empty, no-fill id).
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.SplashAdExtraData;

public class KsScene {
    private long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public void setPosId(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        /**
         * Ignored: every load here fills one ad, while the Kuaishou SDK can return several.
         */
        public Builder adNum(int count) {
            return this;
        }

        public Builder setSplashExtraData(SplashAdExtraData extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
