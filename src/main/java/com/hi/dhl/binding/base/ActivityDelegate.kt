/*
 * Base for read-only delegates that cache an activity's view binding, stored with setViewBinding
 * and read with getViewBinding. addLifecycleFragment sets the cache to null when the activity is
 * destroyed. getViewBinding therefore returns null before the first set and after destruction.
 */
package com.hi.dhl.binding.base

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.LifecycleFragment
import com.hi.dhl.binding.observerWhenDestroyed
import kotlin.properties.ReadOnlyProperty

/**
 * Activity 的 viewBinding 代理基类，Activity 销毁时清空缓存的 binding。
 */
abstract class ActivityDelegate<T : ViewBinding>(
    activity: Activity
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    fun getViewBinding(): T? = binding

    fun setViewBinding(viewBinding: T) {
        binding = viewBinding
    }

    /**
     * 监听 Activity 销毁
     */
    fun addLifecycleFragment(activity: Activity) {
        // The first matching branch wins. A ComponentActivity uses its Lifecycle, other activities
        // on API 29+ use activity callbacks, and older ones use a tagged fragment.
        when {
            activity is ComponentActivity -> activity.lifecycle.observerWhenDestroyed { destroyed() }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> activity.observerWhenDestroyed { destroyed() }
            else -> {
                // 低版本系统上通过添加 LifecycleFragment 监听 Activity 销毁
                val fragmentManager = activity.fragmentManager
                // The tag check keeps repeated calls from adding a second fragment.
                // executePendingTransactions commits the add at once, so the next lookup already
                // finds it.
                if (fragmentManager.findFragmentByTag(LIFECYCLE_FRAGMENT_TAG) == null) {
                    fragmentManager.beginTransaction()
                        .add(LifecycleFragment { destroyed() }, LIFECYCLE_FRAGMENT_TAG)
                        .commit()
                    fragmentManager.executePendingTransactions()
                }
            }
        }
    }

    private fun destroyed() {
        binding = null
    }

    companion object {
        private const val LIFECYCLE_FRAGMENT_TAG = "com.hi.dhl.binding.activity_lifecycle_fragment"
    }
}
