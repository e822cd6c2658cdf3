package com.zaltabex.module_home.model

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2

/**
 * 集成测试页的 ViewModel：页面只用到基类
 */
class HomePageModel : BaseViewModel2()
