package com.sy.module_ad_switch_manager;

public final class R {
    private R() {}

    public static final class drawable {
        public static int adsm_icon_close = 2131231318;
        public static int lib_ad_tool_ic_cancel = 2131232360;
        public static int shape_btn_gradient1 = 2131232450;
        public static int shape_btn_gradient2 = 2131232451;
        public static int shape_popup_dialog_bg = 2131232464;

        private drawable() {}
    }

    public static final class id {
        public static int constraintLayout = 2131362361;
        public static int container = 2131362364;
        public static int ivClose = 2131362598;
        public static int tvAd = 2131363756;
        public static int tvCancel = 2131363765;
        public static int tvTitle = 2131363869;
        public static int tvVip = 2131363881;

        private id() {}
    }

    public static final class layout {
        public static int dialog_incentive_mode_tip = 2131559799;
        public static int dialog_popup_config = 2131559804;

        private layout() {}
    }

    public static final class mipmap {
        public static int adsm_bg_tc = 2131689481;

        private mipmap() {}
    }

    public static final class style {
        public static int StylePopupDialog = 2131952052;

        private style() {}
    }
}
