/*
 * Platform Fragment that runs an optional callback when it is destroyed.
 */
package com.hi.dhl.binding

import android.app.Fragment

class LifecycleFragment : Fragment {

    var destroyed: (() -> Unit)? = null
    constructor() : super()
    constructor(destroyed: () -> Unit) : this() {
        this.destroyed = destroyed
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed?.invoke()
        // Released so the fragment stops holding it.
        destroyed = null
    }
}
