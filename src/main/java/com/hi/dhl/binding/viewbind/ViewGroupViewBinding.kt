/*
 * Provides a read-only delegate that inflates a ViewBinding for a ViewGroup on first read and
 * caches it. With a parent viewGroup, the inflate variant taking the parent is used, and the host
 * Activity's destruction is watched so the cache is cleared. Without one, the single-argument
 * inflate is used and the root is added to the delegating ViewGroup itself.
 */
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.LifecycleFragment
import com.hi.dhl.binding.inflateMethod
import com.hi.dhl.binding.inflateMethodWithViewGroup
import com.hi.dhl.binding.observerWhenDestroyed
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * ViewGroup 的 viewBinding 代理实现。
 */
@Suppress("UNCHECKED_CAST")
internal class ViewGroupViewBinding<T : ViewBinding>(
    classes: Class<T>,
    val inflater: LayoutInflater,              // 用于创建 ViewBinding 对象
    val viewGroup: ViewGroup? = null         // inflate 时使用的父布局，为空时把根布局添加到 thisRef
) : ReadOnlyProperty<ViewGroup, T> {

    private var viewBinding: T? = null
    /**
     * Chosen once at construction, and it must match the argument list that getValue passes.
     */
    private var inflateMethod: Method =
        if (viewGroup != null) classes.inflateMethodWithViewGroup() else classes.inflateMethod()

    init {
        if (viewGroup != null) {
            // Only Activity contexts register a callback; with any other context the cached
            // binding is never cleared.
            when (val context = viewGroup.context) {
                is ComponentActivity -> context.lifecycle.observerWhenDestroyed { destroyed() }
                is Activity -> {
                    // From API 29 the Activity extension observerWhenDestroyed is used; below
                    // that, only a plain Activity without FragmentActivity or AppCompatActivity
                    // gets a LifecycleFragment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.observerWhenDestroyed { destroyed() }
                    }
                    else if (context !is FragmentActivity && context !is AppCompatActivity && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // 低版本系统上通过添加 LifecycleFragment 监听 Activity 销毁
                        val fragmentManager = context.fragmentManager
                        // The fixed tag stops a second fragment being added, so only the first
                        // delegate on an Activity gets its destroyed callback registered.
                        if (fragmentManager.findFragmentByTag("com.hi.dhl.binding.lifecycle_fragment") == null) {
                            fragmentManager.beginTransaction()
                                .add(LifecycleFragment { destroyed() }, "com.hi.dhl.binding.lifecycle_fragment")
                                .commit()
                            // Runs the commit now so the fragment can be found by tag before
                            // another delegate checks.
                            fragmentManager.executePendingTransactions()
                        }
                    }
                }
            }
        }
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        // Inflation runs on the first read and again after destroyed() has cleared the cache.
        if (viewBinding == null) {
            viewBinding = if (viewGroup != null) {
                inflateMethod.invoke(null, inflater, viewGroup) as T
            } else {
                (inflateMethod.invoke(null, inflater) as T)
                    .also { thisRef.addView(it.root) }
            }
        }
        return viewBinding!!
    }

    // 当前作用域 Destroyed 时回调
    private fun destroyed() {
        viewBinding = null
    }
}
