package com.sy.lib_topon_ad;

public final class R {
    private R() {}

    public static final class anim {
        public static int download_confirm_dialog_slide_right_in = 2130772010;
        public static int download_confirm_dialog_slide_up = 2130772011;

        private anim() {}
    }

    public static final class drawable {
        public static int ad_close = 2131231315;
        public static int ad_logo = 2131231316;
        public static int download_confirm_background_confirm = 2131232003;
        public static int download_confirm_background_landscape = 2131232004;
        public static int download_confirm_background_portrait = 2131232005;
        public static int ic_download_confirm_close = 2131232112;

        private drawable() {}
    }

    public static final class id {
        public static int download_confirm_close = 2131362408;
        public static int download_confirm_confirm = 2131362409;
        public static int download_confirm_content = 2131362410;
        public static int download_confirm_holder = 2131362411;
        public static int download_confirm_progress_bar = 2131362412;
        public static int download_confirm_reload_button = 2131362413;
        public static int download_confirm_root = 2131362414;
        public static int native_ad_close = 2131363390;
        public static int native_ad_content_image_area = 2131363392;
        public static int native_ad_desc = 2131363393;
        public static int native_ad_from = 2131363394;
        public static int native_ad_image = 2131363395;
        public static int native_ad_install_btn = 2131363396;
        public static int native_ad_logo = 2131363397;
        public static int native_ad_title = 2131363410;
        public static int native_self_adlogo = 2131363421;

        private id() {}
    }

    public static final class layout {
        public static int download_confirm_dialog = 2131559815;
        public static int flow_render_view = 2131559826;

        private layout() {}
    }

    public static final class style {
        public static int DownloadConfirmDialogAnimationRight = 2131951913;
        public static int DownloadConfirmDialogAnimationUp = 2131951914;
        public static int DownloadConfirmDialogFullScreen = 2131951915;

        private style() {}
    }

    public static final class xml {
        public static int anythink_bk_gdt_file_path = 2132082688;
        public static int anythink_bk_tt_file_path = 2132082689;

        private xml() {}
    }
}
