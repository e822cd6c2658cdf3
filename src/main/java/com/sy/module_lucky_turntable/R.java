package com.sy.module_lucky_turntable;

public final class R {
    private R() {}

    public static final class drawable {
        public static int module_lucky_turntable_ic_xingyun_zhizheng = 2131232394;

        private drawable() {}
    }

    public static final class id {
        public static int btnBack = 2131362262;
        public static int btnStartGame = 2131362281;
        public static int ivTitle = 2131362628;
        public static int luckyTurntableView = 2131363323;
        public static int tvResult = 2131363835;

        private id() {}
    }

    public static final class layout {
        public static int module_lucky_turntable_activity_lucky_turntable = 2131560062;
        public static int module_lucky_turntable_activity_lucky_turntable_gaming = 2131560063;

        private layout() {}
    }

    public static final class mipmap {
        public static int module_lucky_turntable_banner_xyzp = 2131689636;
        public static int module_lucky_turntable_bg_gaoguang = 2131689637;
        public static int module_lucky_turntable_bg_home = 2131689638;
        public static int module_lucky_turntable_bg_zhizhen = 2131689639;
        public static int module_lucky_turntable_btn_kaishi = 2131689640;
        public static int module_lucky_turntable_btn_ksyx = 2131689641;
        public static int module_lucky_turntable_btn_ljks = 2131689642;
        public static int module_lucky_turntable_btn_zlyc = 2131689643;
        public static int module_lucky_turntable_ic_launcher = 2131689644;
        public static int module_lucky_turntable_icon_back = 2131689645;
        public static int module_lucky_turntable_title_xyzp = 2131689646;
        public static int module_lucky_turntable_xyzp_zz = 2131689647;

        private mipmap() {}
    }

    public static final class string {
        public static int module_lucky_turntable_app_name = 2131887053;

        private string() {}
    }
}
