package com.zaltabex.libbasecoreui.constants

object SwitchNetConstants {
    //后台配置服务地址，接口路径以 api / api-test 开头
    const val BASE_SWITCH_KEY_URL = "https://app-host.example/"
}
