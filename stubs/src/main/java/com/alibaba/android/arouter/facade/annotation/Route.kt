// Stand-in for ARouter's @Route (com.alibaba:arouter-annotation): marks an activity with its route path; not the real library.
package com.alibaba.android.arouter.facade.annotation

/** The path an activity is reached by; read at run time from the manifest's activities. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Route(val path: String)
