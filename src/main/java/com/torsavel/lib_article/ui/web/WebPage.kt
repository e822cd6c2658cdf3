/*
 * Two composables for an article screen. StatusBarColor tints the host activity's status bar and
 * picks the icon contrast. WebPage lays out a back-and-title bar above an embedded WebView that
 * loads the given URL.
 */
package com.torsavel.lib_article.ui.web

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat

/**
 * 状态栏设为 lightColor；浅色时状态栏图标用深色。
 */
@Composable
fun StatusBarColor(lightColor: Color) {
    val view = LocalView.current
    // Outside an Activity context there is no window, so the composable returns and the bar stays
    // unchanged.
    val window = (view.context as? Activity)?.window ?: return
    // SideEffect runs after each successful composition, so the window is updated only once the UI
    // is committed, and again whenever lightColor changes.
    SideEffect {
        window.statusBarColor = lightColor.toArgb()
        // Threshold example: white has luminance 1.0, so the icons turn dark; black has 0.0, so
        // they stay light.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = lightColor.luminance() > 0.5f
    }
}

/**
 * 文章页：标题栏（返回、标题），下面的 WebView 打开 articleUrl。
 */
@Composable
fun WebPage(articleTitle: String, articleUrl: String, onBack: () -> Unit) {
    // The white background fills the screen, and the WebView takes the remaining space below the
    // 48dp bar.
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", Modifier.clickable(onClick = onBack), color = Color.Black)
            // The title is held to one line and ellipsized, so a long title cannot make the bar
            // taller.
            Text(
                articleTitle, Modifier.padding(start = 16.dp), color = Color.Black, fontSize = 17.sp,
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
        }
        // factory runs only when the view is created, so a later change of articleUrl does not
        // reload the page.
        AndroidView(
            factory = {
                WebView(it).apply {
                    // Setting a WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to another app.
                    webViewClient = WebViewClient()
                    loadUrl(articleUrl)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
