/*
 * Holds process-wide app settings in mutable static fields that stay empty, zero or false until
 * code assigns them.
 */
package com.zaltabex.libbasecoreui.constants;

public class AppConfigInfo {

    public static final String PAY_CHANNEL_ZFB = "zfb";
    public static final String PAY_CHANNEL_WECHAT = "wechat";

    public static String APPLICATION_ID = "";
    public static String APP_COMPANY = "";
    public static String APP_NAME = "";
    public static boolean APP_DEBUG = false;
    public static String CHANNEL = "";
    public static int VERSION_CODE = 0;
    public static String ALI_LOGIN_KEY = "";
    public static String WECHAT_APP_ID = "";
    public static String WECHAT_APP_SECRET = "";
    public static String BASE_DEBUG_URL = "";
    public static String BASE_RELEASE_URL = "";
    public static String HTTP_HOST = "";
    public static boolean isShowBuyAgreement = false;
    public static boolean isShowSubscribeAgreement = false;
    public static String SUBSCRIBE_AGREEMENT_URL = "";
    public static String PRIVACY_URL = "";
    public static String BUGLY_APPID = "";

    /**
     * Returns BASE_DEBUG_URL when APP_DEBUG is true and BASE_RELEASE_URL otherwise. Feedback
     * appends paths such as cms/feedback directly, so the base URL needs its trailing slash.
     */
    public static String getUrl() {
        return APP_DEBUG ? BASE_DEBUG_URL : BASE_RELEASE_URL;
    }
}
