// Stand-in for the TopOn/AnyThink ad SDK: the material of a self-rendered native ad: texts, and a solid placeholder as its media view; no icon or image URLs.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mingyou.adstandin.AdPlaceholder;

public class ATNativeMaterial {
    private final Context context;
    private final Runnable onClick;

    ATNativeMaterial(Context context, Runnable onClick) {
        this.context = context;
        this.onClick = onClick;
    }

    public String getTitle() {
        return "TopOn native ad";
    }

    public String getDescriptionText() {
        return "Stand-in native ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getAdFrom() {
        return "TopOn";
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(Object... args) {
        return AdPlaceholder.view(context, "TopOn native ad", 150, onClick, null);
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public Bitmap getAdLogo() {
        return null;
    }
}
