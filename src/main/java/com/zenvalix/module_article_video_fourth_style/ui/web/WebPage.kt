package com.zenvalix.module_article_video_fourth_style.ui.web

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The article page's composables are lib_article's (its ArticleWebActivity shows the same page).

@Composable
fun StatusBarColor(lightColor: Color) = com.torsavel.lib_article.ui.web.StatusBarColor(lightColor)

@Composable
fun WebPage(articleTitle: String, articleUrl: String, onBack: () -> Unit) =
    com.torsavel.lib_article.ui.web.WebPage(articleTitle, articleUrl, onBack)
