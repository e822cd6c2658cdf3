/*
 * Chooses a Material 3 colour scheme, tints the activity's status bar to match it, and wraps the
 * given content in MaterialTheme. Dark or light comes from the application's stored day-night mode
 * unless the caller passes a value. The system's dynamic colours are used only on request and on
 * Android 12 or newer. Otherwise one of the two fixed schemes below applies.
 */
package com.zaltabex.module_user.ui.theme

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.zaltabex.libbasecoreui.BaseApplication

private val DarkColorScheme = darkColorScheme(
    primary = Color.Black,
    secondary = color101010,
    tertiary = color282828,
    background = color666666,
    surface = Color.Black,
    onPrimary = Color.White,
    onSecondary = color666666,
    onTertiary = color999999,
    onSurface = Color.White,
    onBackground = Color.White,
    onSecondaryContainer = colorB5B5B5,
    onTertiaryContainer = color343434,
    tertiaryContainer = color999999,
    onPrimaryContainer = color373737,
)

private val LightColorScheme = lightColorScheme(
    primary = Color.White,
    secondary = colorF5F8FA,
    tertiary = Color.White,
    surface = Color.White,
    background = colorDDDDDD,
    onPrimary = Color.Black,
    onSecondary = color999999,
    onTertiary = color999999,
    onSurface = color333333,
    onBackground = Color.Black,
    onSecondaryContainer = color666666,
    onTertiaryContainer = colorF4F6F7,
    tertiaryContainer = color666666,
    onPrimaryContainer = colorF2F2F2,
)

/**
 * By default, dark applies only when the stored mode equals MODE_NIGHT_YES, so any other mode,
 * such as following the system, gives the light scheme.
 */
@Composable
fun ModuleDevTheme(
    darkTheme: Boolean = BaseApplication.getApplication().getDayNightMode() == AppCompatDelegate.MODE_NIGHT_YES,
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // The API check keeps dynamic schemes off devices below Android 12, where a true
        // dynamicColor falls through to the fixed schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Previews run in edit mode without a hosting Activity, so the cast below is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the window follows the scheme
        // chosen in the latest pass.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // Light status bars draw dark icons, which suit the white primary of the light scheme;
            // the dark scheme's black bar gets light icons.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
