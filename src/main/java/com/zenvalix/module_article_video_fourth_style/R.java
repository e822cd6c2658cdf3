package com.zenvalix.module_article_video_fourth_style;

public final class R {
    private R() {}

    public static final class attr {
        public static int pw_is_article = 2130969632;

        private attr() {}
    }

    public static final class color {
        public static int black = 2131099715;

        private color() {}
    }

    public static final class drawable {
        public static int module_article_video_fourth_style_item_bg = 2131232391;

        private drawable() {}
    }

    public static final class id {
        public static int articleList = 2131362119;

        public static int iv_cover = 2131362641;

        public static int left = 2131363286;

        public static int top = 2131363727;

        public static int tv_dz = 2131363898;

        public static int tv_ll = 2131363904;

        public static int tv_title = 2131365125;

        public static int videoList = 2131365164;

        private id() {}
    }

    public static final class layout {
        public static int module_article_video_fourthstyle_fragment_articlelist = 2131560052;

        public static int module_article_video_fourthstyle_fragment_videolist = 2131560053;

        public static int module_article_video_fourthstyle_item_article = 2131560054;

        public static int module_article_video_fourthstyle_item_video = 2131560055;

        public static int test = 2131560146;

        private layout() {}
    }

    public static final class mipmap {
        public static int feedback_fh = 2131689524;

        public static int module_article_video_fourth_style_icon_dz = 2131689633;

        public static int module_article_video_fourth_style_icon_ll = 2131689634;

        private mipmap() {}
    }

    public static final class string {
        public static int hello_blank_fragment = 2131886860;

        private string() {}
    }

    public static final class styleable {
        public static int[] ProgressWebview = {
                2130969632
        };
        public static int ProgressWebview_pw_is_article = 0;

        private styleable() {}
    }
}
