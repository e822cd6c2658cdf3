/*
 * Inflates a ViewBinding for an Activity through the reflected static inflate method on first
 * read, sets its root as the content view and stores it in the base delegate so later reads reuse
 * it.
 */
package com.hi.dhl.binding.viewbind

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.ActivityDelegate
import com.hi.dhl.binding.inflateMethod
import kotlin.reflect.KProperty

/**
 * Activity 的 viewBinding 代理实现。
 */
@Suppress("UNCHECKED_CAST")
internal class ActivityViewBinding<T : ViewBinding>(
    classes: Class<T>,
    val activity: Activity,
) : ActivityDelegate<T>(activity) {

    private var inflateMethod = classes.inflateMethod()

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // A stored binding returns at once; otherwise addLifecycleFragment runs first, then
        // inflate is invoked with a null receiver and the activity's layoutInflater.
        return getViewBinding() ?: addLifecycleFragment(activity).run {
            (inflateMethod.invoke(null, thisRef.layoutInflater) as T)
                .run {
                    thisRef.setContentView(root)
                    setViewBinding(this)
                    this
                }
        }
    }
}
