/*
 * Holds static texts for the agreement pages, empty until set. PrivacyWebActivity picks its page
 * by ProtocolType and shows vipDesc when there is no URL.
 */
package com.zaltabex.libbasecoreui.constants;

public class PrivacyConstantsUtils {

    public static String appName = "";
    public static String companyName = "";
    public static String vipContent = "";
    public static String vipDesc = "";
    public static String applicationId = "";
    public static String channelId = "";

    public enum ProtocolType {
        BUY_PROTOCOL,
        SUBSCRIBE_PROTOCOL
    }
}
