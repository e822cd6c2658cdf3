/*
 * Gives typed access to the views the pick-name screen's code uses: three image buttons, a title
 * image and the name list. inflate builds the layout and passes it to bind, which looks up the
 * five children in order. A holder is returned only when every lookup succeeds, so its fields are
 * never null; otherwise bind throws with the name of the first missing id.
 */
package com.sy.module_truth_or_dare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_truth_or_dare.PressedImageView;
import com.sy.module_truth_or_dare.R;

public final class ModuleTruthdareActivityPickNameBinding implements ViewBinding {

    public final PressedImageView btnAdd;
    public final PressedImageView btnBack;
    public final PressedImageView btnStartGame;
    public final ImageView ivTitle;
    public final RecyclerView rclPickName;
    /**
     * The layout root; bind requires the passed view to be a ConstraintLayout and casts it.
     */
    private final ConstraintLayout rootView;


    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ModuleTruthdareActivityPickNameBinding(ConstraintLayout rootView, PressedImageView btnAdd, PressedImageView btnBack, PressedImageView btnStartGame, ImageView ivTitle, RecyclerView rclPickName) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnStartGame = btnStartGame;
        this.ivTitle = ivTitle;
        this.rclPickName = rclPickName;
    }

    public static ModuleTruthdareActivityPickNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so a non-null parent only provides layout params;
     * addView runs when attachToParent is true, and then parent must not be null.
     */
    public static ModuleTruthdareActivityPickNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_truthdare_activity_pick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup overwrites id before it runs, so a fall-through leaves id on the missing view:
     * with btnAdd and btnBack present but ivTitle absent, the chain stops at the fourth check and
     * id is R.id.ivTitle.
     */
    public static ModuleTruthdareActivityPickNameBinding bind(View rootView) {
        int id = R.id.btnAdd;
        PressedImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
        if (btnAdd != null) {
            id = R.id.btnBack;
            PressedImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btnStartGame;
                PressedImageView btnStartGame = ViewBindings.findChildViewById(rootView, id);
                if (btnStartGame != null) {
                    id = R.id.ivTitle;
                    ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
                    if (ivTitle != null) {
                        id = R.id.rclPickName;
                        RecyclerView rclPickName = ViewBindings.findChildViewById(rootView, id);
                        if (rclPickName != null) {
                            // Only reached once all five lookups returned non-null views; a root
                            // that is not a ConstraintLayout fails here with ClassCastException.
                            return new ModuleTruthdareActivityPickNameBinding((ConstraintLayout) rootView, btnAdd, btnBack, btnStartGame, ivTitle, rclPickName);
                        }
                    }
                }
            }
        }
        // The resource name, not the raw int, goes into the message, so a failed bind reads as a
        // layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
