/*
 * Shrinks a text view while it is pressed and restores full size on release, so text-based buttons
 * give the same touch feedback as PressedImageView.
 */
package com.sy.module_shake_dice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PressedTextView extends AppCompatTextView {

    /**
     * Factor for both axes while pressed; 0.9 means 90% of normal size.
     */
    private float scaleSize = 0.9f;

    public PressedTextView(Context context) {
        this(context, null);
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // Checks the state after super has applied it, so the scale always matches isPressed().
        if (isPressed()) {
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }

    /**
     * Only stored here, so the new factor is used from the next press change onward.
     */
    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }
}
