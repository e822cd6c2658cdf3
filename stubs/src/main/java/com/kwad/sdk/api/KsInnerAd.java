// Stand-in for the Kuaishou ad SDK: an ad inside a rewarded video (the stand-in's videos hold none, so its listener is never called).
package com.kwad.sdk.api;

public interface KsInnerAd {
    int getType();

    interface KsInnerAdInteractionListener {
        void onAdClicked(KsInnerAd innerAd);

        void onAdShow(KsInnerAd innerAd);
    }
}
