package androidx.lifecycle

/**
 * com.hi.dhl.binding.LifecycleObserver 的基类，子类按需重写 onCreate / onDestroy。
 */
open class BindingLifecycleObserver : DefaultLifecycleObserver
