/*
 * Keeps the current user in one shared instance, read lazily from MmkvUtils as Gson JSON under
 * USER_INFO and written back on every set; the login and VIP checks all read that cached entity.
 * MmkvUtils.init must have run before the first call, since both reading and saving go through it.
 */
package com.zaltabex.libbasecoreui.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

public class UserInfoUtils {

    private static final String KEY_USER_INFO = "USER_INFO";

    private static volatile UserInfoUtils instance;

    private final Gson gson = new Gson();

    private UserInfoEntity userInfoEntity;

    private UserInfoUtils() {
    }

    public static UserInfoUtils getInstance() {
        // The volatile field plus the second check inside the lock let only one instance be built
        // when threads race.
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;
    }

    public UserInfoEntity getUserInfoEntity() {
        if (userInfoEntity == null) {
            String json = MmkvUtils.get(KEY_USER_INFO, "");
            // An empty value, as stored after setUserInfoEntity(null), gives a default entity with
            // no token, so isLogin is false.
            userInfoEntity = TextUtils.isEmpty(json) ? new UserInfoEntity() : gson.fromJson(json, UserInfoEntity.class);
        }
        return userInfoEntity;
    }

    /**
     * 保存登录用户，传 null 清除（退出登录、注销）
     */
    public void setUserInfoEntity(UserInfoEntity entity) {
        userInfoEntity = entity;
        MmkvUtils.save(KEY_USER_INFO, entity == null ? "" : gson.toJson(entity));
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserInfoEntity().getToken());
    }

    public boolean isVip() {
        return getUserInfoEntity().getUserInfo().getVip_type() > 0;
    }

    public boolean isForeverVip() {
        return getUserInfoEntity().getUserInfo().getVip_type() == 2;
    }
}
