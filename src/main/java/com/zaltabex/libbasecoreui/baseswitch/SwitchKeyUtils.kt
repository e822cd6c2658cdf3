package com.zaltabex.libbasecoreui.baseswitch

import com.google.gson.Gson
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * 后台开关配置。
 */
object SwitchKeyUtils {

    // ==================== 已存储的 v2 开关配置（getSwitchKey 的响应经 saveV2Switch 存入） ====================
    private const val KEY_PAY_STATUS = "v2_pay_status"
    private const val KEY_APP_UPDATE = "v2_app_update_status"
    private const val KEY_HIDE_FUNCTION = "v2_hide_function_status"
    private const val KEY_VIP_TEMPLATE = "v2_vip_template"
    private const val KEY_CHANNEL_UPLOAD = "v2_channel_upload_"

    /**
     * 保存 v2 响应：付费开关、升级提示开关、隐藏指定功能开关、付费模板，
     * 以及各渠道（Channel 枚举名，如 "OPPO"）的归因上传开关。
     */
    @JvmStatic
    fun saveV2Switch(
        payStatus: Boolean,
        appUpdateStatus: Boolean,
        hideFunctionStatus: Boolean,
        vipTemplate: VipTemplateSwitch,
        channelUpload: Map<String, Boolean>
    ) {
        MmkvUtils.save(KEY_PAY_STATUS, payStatus)
        MmkvUtils.save(KEY_APP_UPDATE, appUpdateStatus)
        MmkvUtils.save(KEY_HIDE_FUNCTION, hideFunctionStatus)
        MmkvUtils.save(KEY_VIP_TEMPLATE, Gson().toJson(vipTemplate))
        channelUpload.forEach { (channel, on) -> MmkvUtils.save(KEY_CHANNEL_UPLOAD + channel, on) }
    }

    /** 付费开关：开启时功能受会员/付费弹窗限制 */
    @JvmStatic
    fun getPayStatus(): Boolean = MmkvUtils.get(KEY_PAY_STATUS, false)

    /** 是否提示升级 */
    @JvmStatic
    fun getAppUpdateStatus(): Boolean = MmkvUtils.get(KEY_APP_UPDATE, false)

    /** 是否隐藏指定功能 */
    @JvmStatic
    fun getHideFunctionStatus(): Boolean = MmkvUtils.get(KEY_HIDE_FUNCTION, false)

    /** 付费模板配置；未存储时为默认值 */
    @JvmStatic
    fun getVipTemplateSwitch(): VipTemplateSwitch =
        MmkvUtils.get(KEY_VIP_TEMPLATE, "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, VipTemplateSwitch::class.java) } ?: VipTemplateSwitch()

    /** 渠道归因上传开关，channelName 为 Channel 枚举名 */
    @JvmStatic
    fun getChannelUploadSwitch(channelName: String): Boolean = MmkvUtils.get(KEY_CHANNEL_UPLOAD + channelName, false)
    // ==================== 已存储的 v2 开关配置 结束 ====================
}
