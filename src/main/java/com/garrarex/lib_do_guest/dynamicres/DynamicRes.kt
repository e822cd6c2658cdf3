package com.garrarex.lib_do_guest.dynamicres

import androidx.annotation.DrawableRes
import com.garrarex.lib_do_guest.R

/** 热门 */
@DrawableRes
fun getRemenBg(): Int = R.drawable.doguest_bg_remen

/** 聚会 */
@DrawableRes
fun getJuhuiBg(): Int = R.drawable.doguest_bg_juhui

/** 娱乐 */
@DrawableRes
fun getYuleBg(): Int = R.drawable.doguest_bg_yule
