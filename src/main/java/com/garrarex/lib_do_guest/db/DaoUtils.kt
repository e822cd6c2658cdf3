/*
 * Opens the shared database early by creating its single instance.
 */
package com.garrarex.lib_do_guest.db

import android.app.Application

object DaoUtils {

    /**
     * 初始化数据库
     */
    @JvmStatic
    fun init(application: Application) {
        WordDatabase.getInstance(application)
    }
}
