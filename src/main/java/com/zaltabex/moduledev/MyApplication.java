/*
 * Supplies the app's build constants to the shared base application and wires up startup. The base
 * class calls the overridden hooks. initNormalSdk copies BuildConfig values into the static
 * AppConfigInfo and PrivacyConstantsUtils holders, stores privacy JSON in MMKV, and then opens the
 * databases. initThirdSdk starts the user module and crash reporting, reading the Bugly id that
 * initAppInfo copied earlier.
 */
package com.zaltabex.moduledev;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_user.utils.UserModuleInitUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.bugly.crashreport.CrashReport;
import com.garrarex.lib_do_guest.db.DaoUtils;
import com.garrarex.lib_do_guest.db.ModuleDoguestInitUtil;

import java.io.IOException;

public class MyApplication extends BaseApplication {

    @Override
    public String getHttpHost() {
        return BuildConfig.HTTP_HOST;
    }

    @Override
    public String getChannel() {
        return BuildConfig.FLAVOR;
    }

    @Override
    public boolean appIsDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    public void onRegister() {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onPay(double amount) {

    }

    @Override
    public int getDayNightMode() {
        // Always returns MODE_NIGHT_NO, so the base class gets light mode whatever the system
        // setting is.
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    @Override
    public void initNormalSdk() {
        super.initNormalSdk();
        // These run after super.initNormalSdk, so the static holders are only filled once the base
        // setup has finished.
        initAppInfo();
        initPrivacy();
        //初始化数据库 必须实现
        DaoUtils.init(this);
        //初始化模块单独数据库初始化
        try {
            ModuleDoguestInitUtil.init(this);
        } catch (IOException e) {
            // The checked IOException is wrapped as unchecked so it can leave this override, which
            // aborts startup.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void initThirdSdk() {
        super.initThirdSdk();
        UserModuleInitUtils.init(this);
        //初始化异常捕获 必须实现
        CrashReport.initCrashReport(getApplicationContext(), AppConfigInfo.BUGLY_APPID, false);
    }

    /**
     * 初始化基本信息
     */
    private void initAppInfo(){
        AppConfigInfo.APPLICATION_ID = BuildConfig.APPLICATION_ID;
        AppConfigInfo.APP_COMPANY = BuildConfig.COMPANY_NAME;
        AppConfigInfo.APP_DEBUG = BuildConfig.DEBUG;
        AppConfigInfo.APP_NAME = BuildConfig.APP_NAME;
        AppConfigInfo.CHANNEL = BuildConfig.FLAVOR;
        AppConfigInfo.VERSION_CODE = BuildConfig.VERSION_CODE;
        AppConfigInfo.ALI_LOGIN_KEY = BuildConfig.ALI_LOGIN_KEY;
        AppConfigInfo.WECHAT_APP_ID = BuildConfig.WX_APP_ID;
        AppConfigInfo.WECHAT_APP_SECRET = BuildConfig.WX_APP_SECRET;
        AppConfigInfo.BASE_DEBUG_URL = "https://"+ BuildConfig.HTTP_HOST +"/api/v1_test/";
        AppConfigInfo.BASE_RELEASE_URL = "https://"+ BuildConfig.HTTP_HOST +"/api/v1/";
        AppConfigInfo.HTTP_HOST = BuildConfig.HTTP_HOST;

        AppConfigInfo.isShowBuyAgreement = false;
        AppConfigInfo.isShowSubscribeAgreement = false;
        AppConfigInfo.SUBSCRIBE_AGREEMENT_URL = "";

        AppConfigInfo.PRIVACY_URL = BuildConfig.PRIVACY_URL;
        AppConfigInfo.BUGLY_APPID = BuildConfig.BUGLY_APPID;
    }

    /**
     * 初始化隐私协议信息
     */
    private void initPrivacy(){
        PrivacyConstantsUtils.appName = BuildConfig.APP_NAME;
        PrivacyConstantsUtils.companyName = BuildConfig.COMPANY_NAME;
        PrivacyConstantsUtils.vipContent = BuildConfig.VIP_CONTENT;
        PrivacyConstantsUtils.vipDesc = BuildConfig.VIP_BUY_DESC;
        PrivacyConstantsUtils.applicationId = BuildConfig.APPLICATION_ID;
        PrivacyConstantsUtils.channelId = BuildConfig.MARKET_ID;

        JsonObject jsonObject = new JsonObject();
        // Both strings must parse as JSON arrays, and Gson throws on malformed input; the stored
        // value looks like {"permissionDescription":[...],"policyList":[]}.
        jsonObject.add("permissionDescription", new JsonParser().parse(BuildConfig.PERMISSION_DATA));
        jsonObject.add("policyList", new JsonParser().parse(BuildConfig.SDK_DATA));
        MmkvUtils.save("WEB_PRIVACY_DATA", GsonUtils.toJson(jsonObject));

        // This is written on every call, so the saved flag is true after each start.
        MmkvUtils.save("LOGIN_OUT", true);
    }
}
