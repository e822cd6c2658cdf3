package com.zaltabex.module_home;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int bannerLayout = 2131362146;

    public static int flAdBannerContainer = 2131362518;

    public static int flAdContainer = 2131362519;

    public static int flAdSplashContainer = 2131362520;

    public static int flowLayout = 2131362528;

    public static int llGg = 2131363307;

    public static int tvArticle = 2131363760;

    public static int tvCamera = 2131363763;

    public static int tvChannelInfo = 2131363767;

    public static int tvCombo = 2131363769;

    public static int tvFilex = 2131363786;

    public static int tvGallery = 2131363789;

    public static int tvGetVideoList = 2131363790;

    public static int tvGetVideoUrl = 2131363791;

    public static int tvGoCollection = 2131363792;

    public static int tvGoPlayHistory = 2131363794;

    public static int tvGoPlayVideo = 2131363795;

    public static int tvGoPlayVideoList = 2131363796;

    public static int tvGoPlayVideoUrl = 2131363797;

    public static int tvGoUserinfo = 2131363799;

    public static int tvGoVideoList = 2131363800;

    public static int tvIncentiveModeClickAd = 2131363803;

    public static int tvIncentiveModeClickPay = 2131363804;

    public static int tvLocation = 2131363807;

    public static int tvNeedPay = 2131363811;

    public static int tvP1 = 2131363817;

    public static int tvP2 = 2131363818;

    public static int tvP3 = 2131363819;

    public static int tvP4 = 2131363820;

    public static int tvP5 = 2131363821;

    public static int tvPayFunction = 2131363822;

    public static int tvPayVip = 2131363823;

    public static int tvPerMore = 2131363825;

    public static int tvPermission = 2131363826;

    public static int tvSelectPhoto = 2131363839;

    public static int tvSelectVideo = 2131363841;

    public static int tvShowBannerAd = 2131363846;

    public static int tvShowFullAd = 2131363847;

    public static int tvShowFullAd1 = 2131363848;

    public static int tvShowInfoAd = 2131363849;

    public static int tvShowInsertAd = 2131363850;

    public static int tvShowInsertAd1 = 2131363851;

    public static int tvShowRewardAd = 2131363852;

    public static int tvShowSplashAd = 2131363853;

    public static int tvSpecialInfo = 2131363857;

    public static int tvStorageManager = 2131363859;

    public static int tvV3Ad = 2131363878;
  }

  public static final class layout {
    private layout() {}

    public static int activity_v3ad_test = 2131558455;

    public static int fragment_home_page = 2131559831;
  }

  public static final class string {
    private string() {}

    public static int hello_blank_fragment = 2131886860;
  }
}
