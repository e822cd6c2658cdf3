// Stand-in for ARouter (com.alibaba:arouter-api): routes from the @Route annotations of the manifest's activities, inject() from intent extras; not the real library.
package com.alibaba.android.arouter.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

class ARouter private constructor() {

    /** Route path -> activity class; read from the manifest at the first navigation. */
    private var routes: Map<String, Class<*>>? = null

    fun build(path: String): Postcard = Postcard(path)

    /**
     * Fills the @Autowired fields of an activity from its intent's extras, by field name.
     * A field whose extra is absent keeps its value.
     */
    fun inject(target: Any) {
        // Only activities are filled; real ARouter also injects fragments, from their arguments.
        val activity = target as? Activity ?: return
        val extras = activity.intent?.extras ?: return
        for (field in target.javaClass.declaredFields) {
            if (!field.isAnnotationPresent(Autowired::class.java)) continue
            val key = field.name
            if (!extras.containsKey(key)) continue
            field.isAccessible = true
            // Fields of other types are skipped, whereas real ARouter also fills Parcelable,
            // Serializable and object fields.
            when (field.type) {
                String::class.java -> field.set(target, extras.getString(key))
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> field.set(target, extras.getInt(key))
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> field.set(target, extras.getLong(key))
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> field.set(target, extras.getBoolean(key))
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> field.set(target, extras.getDouble(key))
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> field.set(target, extras.getFloat(key))
            }
        }
    }

    internal fun navigate(postcard: Postcard) {
        val context: Context = currentApplication()
        val target = routes(context)[postcard.path]
        if (target == null) {
            Log.w(TAG, "No activity serves route " + postcard.path)
            return
        }
        val intent = Intent(context, target).putExtras(postcard.extras)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun routes(context: Context): Map<String, Class<*>> {
        routes?.let { return it }
        val table = HashMap<String, Class<*>>()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        for (activityInfo in info.activities.orEmpty()) {
            val cls = try {
                Class.forName(activityInfo.name, false, ARouter::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                Log.w(TAG, "Activity class not found: " + activityInfo.name)
                continue
            }
            val route = cls.getAnnotation(Route::class.java) ?: continue
            table[route.path] = cls
        }
        routes = table
        return table
    }

    companion object {
        private const val TAG = "ARouter"

        private val instance = ARouter()

        /**
         * Works without ARouter.init in this stub; real getInstance throws until init has run.
         */
        @JvmStatic
        fun getInstance(): ARouter = instance

        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
