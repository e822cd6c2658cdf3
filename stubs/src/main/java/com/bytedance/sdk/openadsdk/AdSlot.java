// Stand-in for the Pangle/CSJ ad SDK: an ad request: its placement (code) id and the express view size in dp (used for the placeholder's height).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

public class AdSlot {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_FEED = 5;
    public static final int TYPE_REWARD_VIDEO = 7;
    public static final int TYPE_FULL_SCREEN_VIDEO = 8;

    final String codeId;
    final float expressHeightDp;

    AdSlot(String codeId, float expressHeightDp) {
        this.codeId = codeId;
        this.expressHeightDp = expressHeightDp;
    }

    public static class Builder {
        private String codeId;
        private float expressHeightDp;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * Ignored here, like ad count and image size; the SDK's slot keeps them.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        /**
         * Width is dropped here; the SDK keeps both.
         */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressHeightDp = heightDp;
            return this;
        }

        public Builder setMediationAdSlot(IMediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, expressHeightDp);
        }
    }
}
