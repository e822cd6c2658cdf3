/*
 * Two ways to run a callback on destruction: one passes a Lifecycle and the callback to
 * LifecycleObserver, the other watches activity callbacks.
 */
package com.hi.dhl.binding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * 监听 Lifecycle 销毁
 */
fun Lifecycle.observerWhenDestroyed(destroyed: () -> Unit) {
    addObserver(LifecycleObserver(this, destroyed))
}

/**
 * 监听 Activity 销毁（API 29 及以上）
 */
fun Activity.observerWhenDestroyed(destroyed: () -> Unit) {
    // Callbacks registered on an activity report only that activity. The callback unregisters
    // itself after onActivityDestroyed, so it runs once.
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            destroyed()
            unregisterActivityLifecycleCallbacks(this)
        }
    })
}
