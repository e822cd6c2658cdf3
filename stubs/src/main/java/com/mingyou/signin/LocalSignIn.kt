// Stand-in for the sign-in service (the app's account sign-in; ALI_LOGIN_KEY / WX_APP_ID are left empty): signs in the
// device's local account and hands back its auth code; not a real sign-in SDK.
package com.mingyou.signin

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

object LocalSignIn {

    private const val PREFS = "local_sign_in"
    private const val ACCOUNT = "account"

    /**
     * Signs in the local account of this device (made on the first sign-in and kept in the app's storage) and hands
     * its auth code to [callback] on the main looper. The backend turns the code into the account's user.
     */
    @JvmStatic
    fun signIn(context: Context, callback: (authCode: String) -> Unit) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val account = prefs.getString(ACCOUNT, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(ACCOUNT, it).apply()
        }
        Handler(Looper.getMainLooper()).post { callback("local:$account") }
    }
}
