/*
 * Base Application that each app extends to supply its host, channel, debug flag, event hooks and
 * night mode. onCreate publishes the instance through getApplication, initializes the utility
 * library and MMKV storage and applies the night mode. It then runs initNormalSdk and, only when
 * the stored privacyDialogIsShow flag is true, initThirdSdk.
 */
package com.zaltabex.libbasecoreui;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.Utils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

public abstract class BaseApplication extends Application {

    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so init code can already use getApplication; before onCreate it returns null.
        application = this;
        Utils.init(this);
        MmkvUtils.init(this);
        AppCompatDelegate.setDefaultNightMode(getDayNightMode());
        initNormalSdk();
        //同意过隐私协议后才初始化三方SDK
        if (MmkvUtils.get("privacyDialogIsShow", false)) {
            initThirdSdk();
        }
    }

    public abstract String getHttpHost();

    public abstract String getChannel();

    public abstract boolean appIsDebug();

    public abstract void onRegister();

    public abstract void onOpen();

    public abstract void onPay(double amount);

    public abstract int getDayNightMode();

    public void initNormalSdk() {
    }

    public void initThirdSdk() {
    }
}
