// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a route path with its extras, started by navigation(); not the real library.
package com.alibaba.android.arouter.facade

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/** Made by ARouter.build(path); collects extras and starts the activity that serves the path. */
class Postcard internal constructor(internal val path: String) {

    internal val extras = Bundle()

    fun withString(key: String, value: String?): Postcard {
        extras.putString(key, value)
        return this
    }

    fun withInt(key: String, value: Int): Postcard {
        extras.putInt(key, value)
        return this
    }

    /** Starts the activity whose @Route path is this path; an unknown path is only logged. */
    fun navigation() {
        // Returns nothing here; ARouter's navigation() returns an Object.
        ARouter.getInstance().navigate(this)
    }
}
