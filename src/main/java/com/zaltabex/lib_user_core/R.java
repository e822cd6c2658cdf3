package com.zaltabex.lib_user_core;

public final class R {

    private R() {
    }
    public static final class layout {
        public static int wxpay_result_layout = 0x7f0d06f0;

        private layout() {
        }
    }
}
