// Stand-in for the Pangle/CSJ ad SDK: a loaded express (banner or native) ad. getExpressAdView() is a solid placeholder with a close control;
// render() reports onRenderSuccess and then onAdShow; a tap reports onAdClicked; the close control reports the dislike
// callback's onShow and onSelected(0, "close", false) (the app removes the view).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mingyou.adstandin.AdPlaceholder;

public class TTNativeExpressAd {
    private final View view;
    private final int heightDp;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, String label, int heightDp) {
        this.heightDp = heightDp;
        view = AdPlaceholder.view(context, label, heightDp, () -> {
            if (listener != null) {
                listener.onAdClicked(getExpressAdView(), 0);
            }
        }, () -> {
            // Pangle first shows a dislike dialog and calls onSelected only on the user's choice;
            // here both come at once.
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "close", false);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float widthDp, float heightDp);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, -1, heightDp);
                listener.onAdShow(view, 0);
            }
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
