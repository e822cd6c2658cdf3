package com.zaltabex.module_qucaige;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int qucaige_shape_round18 = 2131232439;
  }

  public static final class id {
    private id() {}

    public static int btnBack = 2131362262;

    public static int btnClose = 2131362265;

    public static int btnComplete = 2131362266;

    public static int container = 2131362364;

    public static int ivBg = 2131362588;

    public static int ivChangpian = 2131362592;

    public static int ivPlay = 2131362614;

    public static int ivPlayBar = 2131362615;

    public static int rclAnswer = 2131363514;

    public static int tvAnswerNum = 2131363759;

    public static int tvBottom = 2131363762;

    public static int tvCenterTip = 2131363766;

    public static int tvCorrect = 2131363773;

    public static int tvLevel = 2131363806;

    public static int tvName = 2131363810;

    public static int tvNum = 2131363813;

    public static int tvRecord = 2131363833;

    public static int tvTime = 2131363865;

    public static int tvTitle = 2131363869;
  }

  public static final class layout {
    private layout() {}

    public static int activity_qucaige = 2131558447;

    public static int dialog_show_result = 2131559811;

    public static int fragment_qucaige = 2131559838;

    public static int item_answer = 2131559849;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int bg_player = 2131689496;

    public static int btn_caige = 2131689499;

    public static int btn_player_correct = 2131689507;

    public static int btn_player_nor = 2131689508;

    public static int btn_player_wrong = 2131689509;

    public static int changpian = 2131689516;

    public static int changzhen = 2131689517;

    public static int ic_close = 2131689525;

    public static int ic_daojishi = 2131689526;

    public static int ic_fanhui = 2131689527;

    public static int ic_jilu = 2131689528;

    public static int ic_player_play = 2131689531;

    public static int ic_player_stop = 2131689532;

    public static int ic_qizhi = 2131689533;

    public static int ic_return = 2131689534;

    public static int ic_shauxin = 2131689535;

    public static int img_fail = 2131689569;

    public static int img_victory = 2131689571;
  }

  public static final class style {
    private style() {}

    public static int BaseAppTheme = 2131951891;

    public static int BaseFullScreenTheme = 2131951895;

    public static int BaseLauncherTheme = 2131951896;

    public static int StyleBaseDialog = 2131952049;

    public static int StyleBaseTranslucentDialog = 2131952050;

    public static int StyleBaseTranslucentPassClickDialog = 2131952051;

    public static int TranslucentAppTheme = 2131952376;
  }
}
