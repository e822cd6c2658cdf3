package com.sy.module_truth_or_dare;

public final class R {
    public static final class drawable {
        public static int module_truthdare_ic_launcher_background = 2131232403;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class mipmap {
        public static int module_truthdare_banner_zxhdmx = 2131689667;
        public static int module_truthdare_bg_dmx = 2131689668;
        public static int module_truthdare_bg_home = 2131689669;
        public static int module_truthdare_bg_zxh = 2131689670;
        public static int module_truthdare_bg_zxhdmx = 2131689671;
        public static int module_truthdare_btn_bmy = 2131689672;
        public static int module_truthdare_btn_dmx = 2131689673;
        public static int module_truthdare_btn_ksgd = 2131689674;
        public static int module_truthdare_btn_ksyx = 2131689675;
        public static int module_truthdare_btn_my = 2131689676;
        public static int module_truthdare_btn_zxh = 2131689677;
        public static int module_truthdare_icon_back = 2131689678;
        public static int module_truthdare_icon_nan1 = 2131689679;
        public static int module_truthdare_icon_nv1 = 2131689680;
        public static int module_truthdare_icon_xjwj = 2131689681;
        public static int module_truthdare_input_mz_1 = 2131689682;
        public static int module_truthdare_title_zxhdmx = 2131689683;
        public static int module_truthdare_wj_1 = 2131689684;
        public static int module_truthdare_wj_10 = 2131689685;
        public static int module_truthdare_wj_2 = 2131689686;
        public static int module_truthdare_wj_3 = 2131689687;
        public static int module_truthdare_wj_4 = 2131689688;
        public static int module_truthdare_wj_5 = 2131689689;
        public static int module_truthdare_wj_6 = 2131689690;
        public static int module_truthdare_wj_7 = 2131689691;
        public static int module_truthdare_wj_8 = 2131689692;
        public static int module_truthdare_wj_9 = 2131689693;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int module_truthdare_activity_gaming = 2131560079;
        public static int module_truthdare_activity_home = 2131560080;
        public static int module_truthdare_activity_pick_name = 2131560081;
        public static int module_truthdare_fragment_home = 2131560082;
        public static int module_truthdare_item_pcikname = 2131560083;
        public static int module_truthdare_item_user = 2131560084;

        private layout() {
        }
    }

    public static final class id {
        public static int btnAdd = 2131362260;
        public static int btnBack = 2131362262;
        public static int btnDare = 2131362268;
        public static int btnDissatisfied = 2131362270;
        public static int btnStartGame = 2131362281;
        public static int btnTruth = 2131362282;
        public static int btnsatisfied = 2131362285;
        public static int container = 2131362364;
        public static int edtInput = 2131362434;
        public static int grouPick = 2131362539;
        public static int imageView = 2131362565;
        public static int ivTitle = 2131362628;
        public static int ivfemale = 2131362657;
        public static int ivmale = 2131362658;
        public static int rclPickName = 2131363521;
        public static int rclUsers = 2131363525;
        public static int tvText = 2131363864;
        public static int tvUser = 2131363873;

        private id() {
        }
    }

    public static final class string {
        public static int module_truth_or_dare_app_name = 2131887055;

        private string() {
        }
    }
}
