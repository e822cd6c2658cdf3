/*
 * Binds the home fragment's layout to typed fields for its back, dare and truth buttons and two
 * images. inflate creates the view tree and hands it to bind, which resolves the five ids in a
 * fixed order. Either all five are found and a holder is built around the ConstraintLayout root,
 * or an exception names the first absent id.
 */
package com.sy.module_truth_or_dare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_truth_or_dare.PressedImageView;
import com.sy.module_truth_or_dare.R;

public final class ModuleTruthdareFragmentHomeBinding implements ViewBinding {

    public final PressedImageView btnBack;
    public final PressedImageView btnDare;
    public final PressedImageView btnTruth;
    public final ImageView imageView;
    public final ImageView ivTitle;
    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;


    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ModuleTruthdareFragmentHomeBinding(ConstraintLayout rootView, PressedImageView btnBack, PressedImageView btnDare, PressedImageView btnTruth, ImageView imageView, ImageView ivTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDare = btnDare;
        this.btnTruth = btnTruth;
        this.imageView = imageView;
        this.ivTitle = ivTitle;
    }

    public static ModuleTruthdareFragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the new view detached; it joins parent only through the
     * explicit addView, so attachToParent true with a null parent throws.
     */
    public static ModuleTruthdareFragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_truthdare_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup and never after a success, so it always identifies the
     * view whose check failed; if only imageView is missing, id ends as R.id.imageView.
     */
    public static ModuleTruthdareFragmentHomeBinding bind(View rootView) {
        int id = R.id.btnBack;
        PressedImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnDare;
            PressedImageView btnDare = ViewBindings.findChildViewById(rootView, id);
            if (btnDare != null) {
                id = R.id.btnTruth;
                PressedImageView btnTruth = ViewBindings.findChildViewById(rootView, id);
                if (btnTruth != null) {
                    id = R.id.imageView;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.ivTitle;
                        ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
                        if (ivTitle != null) {
                            // The cast assumes the root is a ConstraintLayout; any other root
                            // throws ClassCastException here, after all children were found.
                            return new ModuleTruthdareFragmentHomeBinding((ConstraintLayout) rootView, btnBack, btnDare, btnTruth, imageView, ivTitle);
                        }
                    }
                }
            }
        }
        // Built from the resource's full name, so the error shows which layout id was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
