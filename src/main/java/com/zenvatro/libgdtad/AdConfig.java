/*
 * Holds a fixed snapshot of the ad SDK settings: the app id, the placement ids for splash,
 * interstitial, banner, feed and reward video, two reload intervals and the splash timeout. Values
 * come only from an AdShowUtils.AdConfigBuilder and are read back through plain getters.
 */
package com.zenvatro.libgdtad;

/**
 * 广点通广告参数：由 AdShowUtils.AdConfigBuilder 构建。
 */
public class AdConfig {
    private final String adAppId;
    private final String splashId;
    private final String interactionExpressId;
    private final String bannerId;
    private final String flowrId;
    private final String rewardVideoId;
    private final int interactionIntervalTime;
    private final int bannerIntervalTime;
    /**
     * No unit is attached to the splash timeout here; it is whatever the builder supplied.
     */
    private final int splashAdTimeOut;

    /**
     * Reads each builder getter once; since every field is final, changing the builder afterwards
     * does not alter a config that was already built.
     */
    public AdConfig(AdShowUtils.AdConfigBuilder builder) {
        adAppId = builder.getAdAppId();
        splashId = builder.getSplashId();
        interactionExpressId = builder.getInteractionExpressId();
        bannerId = builder.getBannerId();
        flowrId = builder.getFlowrId();
        rewardVideoId = builder.getRewardVideoId();
        interactionIntervalTime = builder.getInteractionIntervalTime();
        bannerIntervalTime = builder.getBannerIntervalTime();
        splashAdTimeOut = builder.getSplashAdTimeOut();
    }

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

    public String getFlowrId() {
        return flowrId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    /** 插屏广告加载间隔，秒 */
    public int getInteractionIntervalTime() {
        return interactionIntervalTime;
    }

    /** banner（和信息流）广告加载间隔，秒 */
    public int getBannerIntervalTime() {
        return bannerIntervalTime;
    }

    public int getSplashAdTimeOut() {
        return splashAdTimeOut;
    }
}
