package com.zaltabex.module_user.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each name is the colour's RGB hex, and all are fully opaque (alpha FF).
 */
val color0091FF = Color(0xFF0091FF)
val color0A84FF = Color(0xFF0A84FF)
val color101010 = Color(0xFF101010)
val color282828 = Color(0xFF282828)
val color333333 = Color(0xFF333333)
val color343434 = Color(0xFF343434)
val color373737 = Color(0xFF373737)
val color666666 = Color(0xFF666666)
val color787878 = Color(0xFF787878)
val color909090 = Color(0xFF909090)
val color999999 = Color(0xFF999999)
val colorA7A7A7 = Color(0xFFA7A7A7)
val colorB5B5B5 = Color(0xFFB5B5B5)
val colorDDDDDD = Color(0xFFDDDDDD)
val colorF2F2F2 = Color(0xFFF2F2F2)
val colorF4F6F7 = Color(0xFFF4F6F7)
val colorF5F8FA = Color(0xFFF5F8FA)
val colorCECECE = Color(0xFFCECECE)
