package com.sy.module_shake_dice;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btnBack = 0x7f0a01d6;
        public static int btnMinus = 0x7f0a01e1;
        public static int btnPlus = 0x7f0a01e4;
        public static int btnStartGame = 0x7f0a01e9;
        public static int fl1 = 0x7f0a02d4;
        public static int fl2 = 0x7f0a02d5;
        public static int ivSz1 = 0x7f0a033e;
        public static int ivSz2 = 0x7f0a033f;
        public static int ivSz3 = 0x7f0a0340;
        public static int ivSz4 = 0x7f0a0341;
        public static int ivSz5 = 0x7f0a0342;
        public static int ivSz6 = 0x7f0a0343;
        public static int ivTitle = 0x7f0a0344;
        public static int shakeDiceView = 0x7f0a0718;
        public static int tvDiceNum = 0x7f0a07c5;

        private id() {
        }
    }

    public static final class layout {
        public static int module_shake_dice_activity_shake_dice = 0x7f0d068d;
        public static int module_shake_dice_activity_shake_dice_gaming = 0x7f0d068e;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int module_shake_dice_bg_home = 0x7f0f00b5;
        public static int module_shake_dice_bg_input_yszsl = 0x7f0f00b6;
        public static int module_shake_dice_btn_js = 0x7f0f00b7;
        public static int module_shake_dice_btn_ksyx = 0x7f0f00b8;
        public static int module_shake_dice_btn_zj = 0x7f0f00b9;
        public static int module_shake_dice_ic_launcher = 0x7f0f00ba;
        public static int module_shake_dice_icon_back = 0x7f0f00bb;
        public static int module_shake_dice_sz_1 = 0x7f0f00bc;
        public static int module_shake_dice_sz_2 = 0x7f0f00bd;
        public static int module_shake_dice_sz_3 = 0x7f0f00be;
        public static int module_shake_dice_sz_4 = 0x7f0f00bf;
        public static int module_shake_dice_sz_5 = 0x7f0f00c0;
        public static int module_shake_dice_sz_6 = 0x7f0f00c1;
        public static int module_shake_dice_title_ysz = 0x7f0f00c2;

        private mipmap() {
        }
    }

    public static final class string {
        public static int module_shake_dice_app_name = 0x7f1203ce;

        private string() {
        }
    }
}
