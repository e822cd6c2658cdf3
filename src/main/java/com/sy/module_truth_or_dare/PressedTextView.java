/*
 * Shrinks the text view to a set scale while it is pressed and restores full size on release,
 * giving touch feedback with no other state.
 */
package com.sy.module_truth_or_dare;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public  class PressedTextView extends AppCompatTextView {
    /**
     * Factor applied to both axes while pressed; 0.9 draws the view at 90% of its size.
     */
    private float scaleSize = 0.9f;

    public PressedTextView(Context context) {
        this(context,null);

    }

    public PressedTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Reads isPressed() after the super call, so the scale follows the state the view actually
        // ended up in.
        if (isPressed()) {
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }

    /**
     * Only takes effect at the next press change; a view that is already pressed keeps its old
     * scale until then.
     */
    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }
}
