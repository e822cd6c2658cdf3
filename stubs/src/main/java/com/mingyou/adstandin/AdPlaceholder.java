// Stand-in helper for the ad SDK stand-ins (TopOn/AnyThink, Pangle/CSJ, GDT, Kuaishou): the plain placeholder views they show and main-looper posting; no real ads.
package com.mingyou.adstandin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    /** How long a splash placeholder stays before it ends by itself, as a splash countdown does. */
    public static final long SPLASH_MILLIS = 5000;

    private AdPlaceholder() {
    }

    /** Every SDK callback comes on the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A placement id the stand-ins cannot fill: null or empty. */
    public static boolean noFill(String placementId) {
        return placementId == null || placementId.isEmpty();
    }

    /**
     * A solid block naming the ad (heightDp <= 0: it fills its parent). A tap on it runs onClick; when onClose is
     * given, a "关闭" control at its top right runs onClose (once).
     */
    public static FrameLayout view(Context c, String label, int heightDp, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(c);
        float d = c.getResources().getDisplayMetrics().density;
        box.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * d) : ViewGroup.LayoutParams.MATCH_PARENT));
        box.setMinimumHeight((int) (48 * d));
        box.setBackgroundColor(0xFF37474F);
        TextView text = new TextView(c);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        box.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        box.setOnClickListener(v -> onClick.run());
        if (onClose != null) {
            TextView close = new TextView(c);
            close.setText("关闭");
            close.setContentDescription("close");
            close.setTextColor(Color.BLACK);
            close.setBackgroundColor(0xFFFFD54F);
            close.setPadding((int) (8 * d), (int) (4 * d), (int) (8 * d), (int) (4 * d));
            Runnable once = once(onClose);
            close.setOnClickListener(v -> once.run());
            box.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /**
     * A full-size splash block: its "关闭" (skip) control runs onSkip, or after SPLASH_MILLIS onEnd runs; only the
     * first of the two runs.
     */
    public static FrameLayout splash(Context c, String label, Runnable onClick, Runnable onSkip, Runnable onEnd) {
        boolean[] done = {false};
        FrameLayout v = view(c, label, 0, onClick, () -> {
            if (!done[0]) {
                done[0] = true;
                onSkip.run();
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!done[0]) {
                done[0] = true;
                onEnd.run();
            }
        }, SPLASH_MILLIS);
        return v;
    }

    /**
     * A full-screen placeholder dialog over the activity. Its "关闭" control dismisses it; any dismissal (also back
     * or Dialog.dismiss()) runs onClose once.
     */
    public static Dialog fullScreen(Activity a, String label, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(a, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(a, label, 0, onClick, dialog::dismiss));
        dialog.setOnDismissListener(x -> onClose.run());
        dialog.show();
        return dialog;
    }

    private static Runnable once(Runnable r) {
        boolean[] ran = {false};
        return () -> {
            if (!ran[0]) {
                ran[0] = true;
                r.run();
            }
        };
    }
}
