// Stand-in for ARouter's @Autowired (com.alibaba:arouter-annotation): marks a field that ARouter.inject fills from the intent's extras; not the real library.
package com.alibaba.android.arouter.facade.annotation

/** A field filled by ARouter.getInstance().inject(activity) from the extra of the same name. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Autowired
