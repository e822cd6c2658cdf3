/*
 * Text view that shrinks while pressed and returns to full size when released. It does this by
 * overriding setPressed to set both scale axes. The shrink factor defaults to 0.9 and can be
 * changed through setScaleSize.
 */
package com.sy.module_lucky_turntable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PressedTextView extends AppCompatTextView {

    /**
     * Scale applied to both axes while pressed; 0.9 draws the view at 90% of its normal size.
     */
    private float scaleSize = 0.9f;

    public PressedTextView(Context context){
        this(context , null);
    }
    public PressedTextView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Reads isPressed() after the super call instead of the argument, so the scale follows the
        // state the base view stored.
        if (isPressed()) {
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    /**
     * The new factor takes effect only at the next setPressed call; a view that is already pressed
     * keeps its old scale.
     */
    public void setScaleSize(float scaleSize){
        this.scaleSize = scaleSize;
    }
}
