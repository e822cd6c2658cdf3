/*
 * Draws one banner page of a Compose pager as a full-width image loaded from a URL with Coil.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

internal object VipTemplateBannerImage {
    @Composable
    operator fun PagerScope.invoke(
        imageUrl: String
    ) {
        // With no content description, accessibility services treat the image as decorative.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
