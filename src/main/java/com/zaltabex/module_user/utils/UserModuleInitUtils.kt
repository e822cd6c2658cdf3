package com.zaltabex.module_user.utils

import android.app.Application

object UserModuleInitUtils {

    lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
