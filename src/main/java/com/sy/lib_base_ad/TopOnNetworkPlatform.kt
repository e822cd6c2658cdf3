package com.sy.lib_base_ad

/**
 * TopOn 调试器可选的广告平台；platformKey 是 TopOn 的 network firm id。
 */
enum class TopOnNetworkPlatform(val platformKey: Int, val desc: String) {
    /**
     * platformKey is passed to ATDebuggerConfig.Builder in setDebuggerConfig.
     */
    GDT(8, "广点通"),
    CSJ(15, "穿山甲"),
    KUAISHOU(28, "快手")
}
