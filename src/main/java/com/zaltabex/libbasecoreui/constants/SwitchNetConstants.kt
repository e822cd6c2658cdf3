package com.zaltabex.libbasecoreui.constants

/**
 * The URL is rebuilt from HTTP_HOST on every access and is never cached.
 */
object SwitchNetConstants {
    //后台配置服务地址，接口路径以 api / api-test 开头
    val BASE_SWITCH_KEY_URL get() = "https://${AppConfigInfo.HTTP_HOST}/"
}
