// Stand-in for the TopOn/AnyThink ad SDK: the image view of native ad material (inflatable from XML); it fetches nothing, a URL shows a solid grey.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        // Ignores the url; the SDK loads it.
        setImageDrawable(new ColorDrawable(0xFF9E9E9E));
    }
}
