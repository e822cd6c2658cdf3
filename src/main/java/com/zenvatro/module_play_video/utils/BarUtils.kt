/*
 * Extension functions on Activity that control the system bars. immerseBars lets content draw
 * under the bars and colors and tints the chosen bar or bars. It then pads the content view so the
 * bar that is not immersed does not cover content. That padding comes from getStatusBarsHeight and
 * getNavigationBarsHeight, which read the root window insets. hideSystemBar and showSystemBar use
 * deprecated systemUiVisibility flags below API 30 (R) and the WindowInsetsController from API 30
 * on. showSystemBar turns decor fitting back on, which undoes the edge-to-edge layout set by
 * hideSystemBar and immerseBars.
 */
package com.zenvatro.module_play_video.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 沉浸式（固定底部加padding），通过传入type设定对应的状态栏和导航栏颜色
 */
fun Activity.immerseBars(type: Int = WindowInsetsCompat.Type.systemBars(),
                         statusIsBlack: Boolean = true, navigationIsBlack: Boolean = true,
                         statusColor: Int = 0x01000000, navigationColor: Int = 0x01000000
) {
    //设置内容延伸到系统栏下
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // Only these three exact type values are handled. Any other mask leaves colors, icon tint and
    // padding unchanged, although content still extends under the bars.
    if (type == WindowInsetsCompat.Type.systemBars()) {
        window.statusBarColor = statusColor
        window.navigationBarColor = navigationColor
        ViewCompat.getWindowInsetsController(window.decorView)?.apply {
            //状态栏字体图标颜色
            isAppearanceLightStatusBars = statusIsBlack
            //导航栏反色
            isAppearanceLightNavigationBars = navigationIsBlack
        }
        // Both bars are immersive here, so any padding left by an earlier call with a single-bar
        // type is cleared.
        findViewById<FrameLayout>(android.R.id.content).setPadding(0, 0, 0, 0)
    } else if (type == WindowInsetsCompat.Type.statusBars()) {
        window.statusBarColor = statusColor
        ViewCompat.getWindowInsetsController(window.decorView)?.apply {
            isAppearanceLightStatusBars = statusIsBlack
        }
        findViewById<FrameLayout>(android.R.id.content).run {
            // post delays the read until the view is attached. Before that the root insets are
            // null and the height helper would return 0, giving no padding.
            post { setPadding(0, 0, 0, getNavigationBarsHeight()) }
        }
    } else if (type == WindowInsetsCompat.Type.navigationBars()) {
        window.navigationBarColor = navigationColor
        ViewCompat.getWindowInsetsController(window.decorView)?.apply {
            isAppearanceLightNavigationBars = navigationIsBlack
        }
        findViewById<FrameLayout>(android.R.id.content).run {
            // This mirrors the statusBars case: the top padding keeps content below the status bar
            // while the navigation bar overlays it.
            post { setPadding(0, getStatusBarsHeight(), 0, 0) }
        }
    }
}

/**
 * 隐藏activity的状态栏和导航栏
 */
fun Activity.hideSystemBar() {
    WindowCompat.setDecorFitsSystemWindows(window,false)
    // Below API 30 the deprecated flags are used. IMMERSIVE_STICKY lets a swipe briefly reveal the
    // bars, matching the swipe behavior set in the else branch.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edges cutout mode lets the window draw into the display cutout area, so hidden
            // bars leave no blank strip there.
            window.attributes =
                window.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
        }
        ViewCompat.getWindowInsetsController(window.decorView)?.apply {
            //隐藏状态栏和底部导航栏
            hide(WindowInsetsCompat.Type.systemBars())
            // 滑动时临时显示系统栏
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}

/**
 * 显示activity的状态栏和导航栏
 */
fun Activity.showSystemBar() {
    // This restores decor fitting, so content is laid out inside the bars again.
    WindowCompat.setDecorFitsSystemWindows(window,true)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    } else {
        ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))
            ?.show(WindowInsetsCompat.Type.systemBars())
    }
}

/**
 * 显示状态栏
 */
fun Activity.showStatusBars() {
    // Besides showing the bar, this forces dark status icons and a transparent color, which
    // overrides any colors set by immerseBars.
    ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))?.apply {
        show(WindowInsetsCompat.Type.statusBars())
        isAppearanceLightStatusBars = true
        window.statusBarColor = Color.TRANSPARENT
    }
}

/**
 * 隐藏状态栏
 */
fun Activity.hideStatusBars() {
    ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))?.apply {
        //隐藏状态栏
        hide(WindowInsetsCompat.Type.statusBars())
    }
}

/**
 * 显示导航栏
 */
fun Activity.showNavigationBars() {
    ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))?.apply {
        show(WindowInsetsCompat.Type.navigationBars())
        isAppearanceLightNavigationBars = true
    }
}

/**
 * 隐藏底部导航栏
 */
fun Activity.hideNavigationBars() {
    // The swipe behavior is set on the controller, so it applies to every system bar hidden
    // through it.
    ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))?.apply {
        hide(WindowInsetsCompat.Type.navigationBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * Returns the status bar top inset in pixels, or 0 while the content view has no root insets.
 */
fun Activity.getStatusBarsHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content))
    if (insets == null) return 0
    return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
}

/**
 * Only the bottom inset is read, so a navigation bar placed on a side edge gives 0.
 */
fun Activity.getNavigationBarsHeight(): Int {
    val insets = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content))
    if (insets == null) return 0
    return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
}

/**
 * True only when the navigation bar is visible and takes space at the bottom. It is false before
 * insets exist.
 */
fun Activity.hasNavigationBars(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(findViewById(android.R.id.content))
    if (insets == null) return false
    return insets.isVisible(WindowInsetsCompat.Type.navigationBars()) && insets.getInsets(
        WindowInsetsCompat.Type.navigationBars()).bottom > 0
}
