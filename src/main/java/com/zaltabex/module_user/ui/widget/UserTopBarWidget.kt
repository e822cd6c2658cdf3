package com.zaltabex.module_user.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 顶部栏：左侧圆底返回键，标题居中
 */
@Composable
fun UserTopBarWidget(backgroundColor: Color, backIconBgColor: Color, title: String, onBackClick: () -> Unit) {
    // Fixed 48dp height. Callers pass Color.Transparent to let an image behind the bar show
    // through.
    Box(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(backgroundColor)
    ) {
        // Padding comes before size, so the 30dp circle sits 12dp from the start edge and only the
        // circle is clickable.
        Box(
            Modifier
                .padding(start = 12.dp)
                .size(30.dp)
                .align(Alignment.CenterStart)
                .background(backIconBgColor, CircleShape)
                .noRippleClickable(onClick = onBackClick),
            contentAlignment = Alignment.Center
        ) {
            // A text glyph serves as the back arrow, so it follows the theme's onSurface colour.
            Text(text = "‹", fontSize = 22.sp, color = MaterialTheme.colorScheme.onSurface)
        }
        // Centred on the full bar width, not on the space to the right of the back button.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
