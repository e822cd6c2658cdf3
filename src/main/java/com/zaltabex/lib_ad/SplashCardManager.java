/*
 * A process-wide singleton whose showBetweenActivityCard only writes a log line through the
 * csjDebug-gated log and returns. The Callback it receives is not called here.
 */
package com.zaltabex.lib_ad;

import android.app.Activity;

/**
 * 开屏点睛卡片：开屏广告结束后在下一个页面展示的小卡片。当前接入的穿山甲 SDK 不提供点睛卡片，
 * 所以没有待展示的卡片，showBetweenActivityCard 不展示也不回调。
 */
public class SplashCardManager {
    private static final SplashCardManager INSTANCE = new SplashCardManager();

    public interface Callback {
        void onStart();

        void onClose();
    }

    private SplashCardManager() {
    }

    public static SplashCardManager getInstance() {
        return INSTANCE;
    }

    public void showBetweenActivityCard(Activity activity, Callback callback) {
        log("lib_csj_ad", "showBetweenActivityCard: 没有待展示的点睛卡片");
    }

    /**
     * Forwards to the top-level Kotlin log function, which Java reaches as a static member of
     * CsjAdExtKt.
     */
    private static void log(String tag, String message) {
        CsjAdExtKt.log(tag, message);
    }
}
