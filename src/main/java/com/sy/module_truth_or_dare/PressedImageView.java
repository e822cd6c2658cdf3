/*
 * Image view that shrinks while pressed, as touch feedback. It scales both axes by scaleSize,
 * which is 0.9 unless changed, and returns to full size on release.
 */
package com.sy.module_truth_or_dare;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressedImageView extends AppCompatImageView {

    private float scaleSize = 0.9f;

    public PressedImageView(Context context) {
        this(context, null);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // super runs first so that isPressed() below reflects the new state.
        super.setPressed(pressed);

        if (isPressed()) {
            // Scales around the pivot, which defaults to the centre, without changing the layout
            // size. For example, 0.9 draws a 100px view at 90px.
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }

    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }
}
