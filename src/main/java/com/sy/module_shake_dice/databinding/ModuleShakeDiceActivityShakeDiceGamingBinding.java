/*
 * Binds the gaming screen of the shake-dice module. inflate builds that layout, and bind resolves
 * six children by ID into final fields: the back button, the minus and plus controls, the
 * dice-count text, the title image and the ShakeDiceView. Any child that is missing makes bind
 * throw rather than return a partial binding.
 */
package com.sy.module_shake_dice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_shake_dice.PressedImageView;
import com.sy.module_shake_dice.PressedTextView;
import com.sy.module_shake_dice.R;
import com.sy.module_shake_dice.ShakeDiceView;

public final class ModuleShakeDiceActivityShakeDiceGamingBinding implements ViewBinding {
    /**
     * Root view. bind casts it to ConstraintLayout, so a root of another type throws
     * ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final PressedImageView btnBack;
    public final PressedTextView btnMinus;
    public final PressedTextView btnPlus;
    public final ImageView ivTitle;
    public final ShakeDiceView shakeDiceView;
    public final PressedTextView tvDiceNum;

    private ModuleShakeDiceActivityShakeDiceGamingBinding(ConstraintLayout rootView, PressedImageView btnBack, PressedTextView btnMinus, PressedTextView btnPlus, ImageView ivTitle, ShakeDiceView shakeDiceView, PressedTextView tvDiceNum) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.ivTitle = ivTitle;
        this.shakeDiceView = shakeDiceView;
        this.tvDiceNum = tvDiceNum;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ModuleShakeDiceActivityShakeDiceGamingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModuleShakeDiceActivityShakeDiceGamingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, so the returned root is the layout's own view. When
        // attachToParent is true, the addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.module_shake_dice_activity_shake_dice_gaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleShakeDiceActivityShakeDiceGamingBinding bind(View rootView) {
        // Reassigned before each lookup so the error path can report exactly which view was not
        // found.
        int id;
        id = R.id.btnBack;
        PressedImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnMinus;
            PressedTextView btnMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnMinus != null) {
                id = R.id.btnPlus;
                PressedTextView btnPlus = ViewBindings.findChildViewById(rootView, id);
                if (btnPlus != null) {
                    id = R.id.ivTitle;
                    ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
                    if (ivTitle != null) {
                        id = R.id.shakeDiceView;
                        ShakeDiceView shakeDiceView = ViewBindings.findChildViewById(rootView, id);
                        if (shakeDiceView != null) {
                            id = R.id.tvDiceNum;
                            PressedTextView tvDiceNum = ViewBindings.findChildViewById(rootView, id);
                            if (tvDiceNum != null) {
                                // Only reached after all six lookups, from btnBack through
                                // tvDiceNum, found their views.
                                return new ModuleShakeDiceActivityShakeDiceGamingBinding((ConstraintLayout) rootView, btnBack, btnMinus, btnPlus, ivTitle, shakeDiceView, tvDiceNum);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first missing child. For example, if
        // shakeDiceView is absent, it names shakeDiceView, and tvDiceNum is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
