// Stand-in for the Umeng common SDK (com.umeng.umsdk:common): only getOaid; not the real library.
package com.umeng.commonsdk

import android.content.Context
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.util.UUID

object UMConfigure {

    /**
     * Hands the device's advertising id (OAID) to the listener on a worker thread, as the SDK does. A phone's
     * id comes from its system service; here it is made once per install and kept in the app's preferences.
     */
    @JvmStatic
    fun getOaid(context: Context, listener: OnGetOaidListener) {
        val prefs = context.getSharedPreferences("umeng_oaid", Context.MODE_PRIVATE)
        val oaid = prefs.getString("oaid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("oaid", it).apply()
        }
        Thread { listener.onGetOaid(oaid) }.start()
    }
}
