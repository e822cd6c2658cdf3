// Stand-in for the GDT (Tencent) ad SDK: the native express loader. loadAD(count) fills a non-empty placement id with count views (onADLoaded; the app
// adds a view and calls render()) or reports no fill (onNoAD).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.mingyou.adstandin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * The size is ignored here, unlike the GDT SDK, which lays its ads out to it.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }

    public void loadAD(int count) {
        AdPlaceholder.post(() -> {
            if (AdPlaceholder.noFill(posId)) {
                listener.onNoAD(AdError.noFill());
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
