package com.sy.module_permission_center_hmy;

public final class R {
    private R() {
    }

    public static final class color {
        public static int act_user_info_bg_color = 0x7f06001e;
        public static int act_user_info_recycler_bg_color = 0x7f06001f;
        public static int act_user_info_text_color = 0x7f060020;
        public static int privacy_permission_dialog_bg_color = 0x7f0602c5;
        public static int privacy_permission_dialog_text_color = 0x7f0602c6;
        public static int privacy_permission_dialog_text_content_color = 0x7f0602c7;
        public static int privacy_setting_bg_color = 0x7f0602c8;
        public static int privacy_setting_bottom_bg_color = 0x7f0602c9;
        public static int privacy_setting_bottom_context_color = 0x7f0602ca;
        public static int privacy_setting_bottom_text_color = 0x7f0602cb;
        public static int privacy_setting_text_color = 0x7f0602cc;
        public static int privacy_setting_title_color = 0x7f0602cd;
        public static int privacy_setting_viewLine_color = 0x7f0602ce;

        private color() {
        }
    }

    public static final class drawable {
        public static int module_permission_icon_next = 0x7f08068b;
        public static int module_permission_shape_border = 0x7f08068c;
        public static int module_permission_shape_round4 = 0x7f08068d;
        public static int module_permission_shape_round8 = 0x7f08068e;
        public static int module_permission_shape_roundlrt6 = 0x7f08068f;
        public static int module_permission_shape_userinfo_recycler_bg = 0x7f080690;
        public static int module_permission_thumb = 0x7f080691;
        public static int module_permission_track = 0x7f080692;

        private drawable() {
        }
    }

    public static final class id {
        public static int groupUserInfo = 0x7f0a02ec;
        public static int imageView = 0x7f0a0305;
        public static int myActionBar = 0x7f0a063d;
        public static int rclAgreement = 0x7f0a06b9;
        public static int rclInfoList = 0x7f0a06be;
        public static int rclPermissionManager = 0x7f0a06c0;
        public static int rclPrivacyManager = 0x7f0a06c2;
        public static int rclUserInfo = 0x7f0a06c4;
        public static int rvThirdManifest = 0x7f0a06ef;
        public static int stRecommend = 0x7f0a0742;
        public static int textView = 0x7f0a0776;
        public static int textView2 = 0x7f0a0777;
        public static int tvAgreementTitle = 0x7f0a07ad;
        public static int tvCancel = 0x7f0a07b5;
        public static int tvCompanyEmail = 0x7f0a07ba;
        public static int tvConfirm = 0x7f0a07bb;
        public static int tvContent = 0x7f0a07bc;
        public static int tvDescribe = 0x7f0a07c2;
        public static int tvDeviceInfo = 0x7f0a07c4;
        public static int tvEmptyTip = 0x7f0a07c9;
        public static int tvGoSetting = 0x7f0a07d6;
        public static int tvName = 0x7f0a07e2;
        public static int tvPermissionManagerTitle = 0x7f0a07f3;
        public static int tvSaveInfo = 0x7f0a07fc;
        public static int tvSwitch = 0x7f0a0817;
        public static int tvTip = 0x7f0a081a;
        public static int tvTitle = 0x7f0a081d;
        public static int tvUsePermissionInfo = 0x7f0a0820;
        public static int tvUserInfo = 0x7f0a0823;
        public static int tvUserInfoTitle = 0x7f0a0824;
        public static int viewLine1 = 0x7f0a0d39;
        public static int viewLine2 = 0x7f0a0d3a;
        public static int viewLine3 = 0x7f0a0d3b;
        public static int viewLine4 = 0x7f0a0d3c;

        private id() {
        }
    }

    public static final class layout {
        public static int module_permission_activity_collection_info_list = 0x7f0d0680;
        public static int module_permission_activity_collection_list = 0x7f0d0681;
        public static int module_permission_activity_manager = 0x7f0d0682;
        public static int module_permission_activity_personalad = 0x7f0d0683;
        public static int module_permission_activity_setting = 0x7f0d0684;
        public static int module_permission_activity_third_manifest = 0x7f0d0685;
        public static int module_permission_activity_userinfo = 0x7f0d0686;
        public static int module_permission_dialog_comon_tip = 0x7f0d0687;
        public static int module_permission_dialog_permission_tip = 0x7f0d0688;
        public static int module_permission_item_manager = 0x7f0d0689;
        public static int module_permission_item_setting = 0x7f0d068a;
        public static int module_permission_item_third_manifest = 0x7f0d068b;
        public static int module_permission_item_userinfo = 0x7f0d068c;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon_shape_permission_white = 0x7f0f0056;
        public static int module_permission_ic_location = 0x7f0f00b0;
        public static int module_permission_ic_storage = 0x7f0f00b1;
        public static int module_permission_icon_fh = 0x7f0f00b2;
        public static int module_permission_icon_line = 0x7f0f00b3;
        public static int module_permission_icon_shutdown_01 = 0x7f0f00b4;

        private mipmap() {
        }
    }

    public static final class style {
        public static int BaseAppTheme = 0x7f130113;
        public static int BaseFullScreenTheme = 0x7f130117;
        public static int StyleBaseDialog = 0x7f1301b1;
        public static int StyleBaseTranslucentDialog = 0x7f1301b2;
        public static int StyleBaseTranslucentPassClickDialog = 0x7f1301b3;
        public static int TranslucentAppTheme = 0x7f1302f8;

        private style() {
        }
    }
}
