// Stand-in for the GDT (Tencent) ad SDK: a loaded native express ad's view: a solid placeholder with a close control. render() reports onRenderSuccess
// and then onADExposure; a tap reports onADClicked; the close control reports onADClosed (the app removes the view).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.mingyou.adstandin.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdPlaceholder.view(context, "GDT native ad", 150, () -> {
            if (this.listener != null) {
                this.listener.onADClicked(this);
            }
        }, () -> {
            if (this.listener != null) {
                this.listener.onADClosed(this);
            }
        }));
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
                listener.onADExposure(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
