// Stand-in for the Kuaishou ad SDK: a loaded feed ad. getFeedView(context) is a solid placeholder with a close control: onAdShow once it is made, a
// tap onAdClicked, the close control onDislikeClicked (the app removes the view).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.mingyou.adstandin.AdPlaceholder;

public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        // onAdShow fires as soon as the view is made, attached or not; the Kuaishou SDK reports a
        // show only once the view is displayed.
        AdPlaceholder.post(() -> listener.onAdShow());
        return AdPlaceholder.view(context, "Kuaishou feed ad", 150, () -> listener.onAdClicked(),
                () -> listener.onDislikeClicked());
    }
}
