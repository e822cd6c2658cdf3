package com.zenvatro.lib_kuaishou_ad;

/**
 * 快手广告参数：由 AdShowUtils.AdConfigBuilder 构建，广告位 id 为数字串。
 */
public class AdConfig {
    private final String adAppId;
    private final String splashId;
    private final String interactionExpressId;
    private final String bannerId;
    private final String fullScreenVideoId;
    private final String rewardVideoId;
    private final String informationFlowId;

    /**
     * Package-private: built only through AdShowUtils.AdConfigBuilder. Values are copied once, so
     * later builder calls leave this config unchanged.
     */
    AdConfig(AdShowUtils.AdConfigBuilder builder) {
        adAppId = builder.adAppId;
        splashId = builder.splashId;
        interactionExpressId = builder.interactionExpressId;
        bannerId = builder.bannerId;
        fullScreenVideoId = builder.fullScreenVideoId;
        rewardVideoId = builder.rewardVideoId;
        informationFlowId = builder.informationFlowId;
    }

    /**
     * Getters return the ids exactly as set; they are not checked here.
     */
    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashId() {
        return splashId;
    }

    public String getInteractionExpressId() {
        return interactionExpressId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getFullScreenVideoId() {
        return fullScreenVideoId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getInformationFlowId() {
        return informationFlowId;
    }
}
