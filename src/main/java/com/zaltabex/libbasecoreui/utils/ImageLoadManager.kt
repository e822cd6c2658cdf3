/*
 * Loads a possibly null URL into an ImageView with Glide, using the view to pick the request's
 * lifecycle.
 */
package com.zaltabex.libbasecoreui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoadManager {

    @JvmStatic
    fun loadForImageView(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
