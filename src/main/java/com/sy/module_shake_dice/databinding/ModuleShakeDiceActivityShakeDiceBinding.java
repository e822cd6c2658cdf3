/*
 * Holds typed references to every required view of the shake-dice start screen. inflate builds the
 * view tree from that layout, and bind looks up each child by ID. If any child is absent, bind
 * throws instead of returning, so every public field is non-null on an object that was built. The
 * binding exposes two pressable image buttons, two Flow helpers, six dice images and a title
 * image, and getRoot returns the ConstraintLayout root.
 */
package com.sy.module_shake_dice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_shake_dice.PressedImageView;
import com.sy.module_shake_dice.R;

public final class ModuleShakeDiceActivityShakeDiceBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the given view to ConstraintLayout, so a root of any
     * other type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final PressedImageView btnBack;
    public final PressedImageView btnStartGame;
    public final Flow fl1;
    public final Flow fl2;
    public final ImageView ivSz1;
    public final ImageView ivSz2;
    public final ImageView ivSz3;
    public final ImageView ivSz4;
    public final ImageView ivSz5;
    public final ImageView ivSz6;
    public final ImageView ivTitle;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ModuleShakeDiceActivityShakeDiceBinding(ConstraintLayout rootView, PressedImageView btnBack, PressedImageView btnStartGame, Flow fl1, Flow fl2, ImageView ivSz1, ImageView ivSz2, ImageView ivSz3, ImageView ivSz4, ImageView ivSz5, ImageView ivSz6, ImageView ivTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnStartGame = btnStartGame;
        this.fl1 = fl1;
        this.fl2 = fl2;
        this.ivSz1 = ivSz1;
        this.ivSz2 = ivSz2;
        this.ivSz3 = ivSz3;
        this.ivSz4 = ivSz4;
        this.ivSz5 = ivSz5;
        this.ivSz6 = ivSz6;
        this.ivTitle = ivTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static ModuleShakeDiceActivityShakeDiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModuleShakeDiceActivityShakeDiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so the result is the layout root rather than the parent,
        // while parent still supplies layout params. Attachment is done by hand just below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.module_shake_dice_activity_shake_dice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the children of rootView in a fixed order, each lookup nested inside the previous
     * null check, so the first view not found ends the search.
     */
    public static ModuleShakeDiceActivityShakeDiceBinding bind(View rootView) {
        // Set before each lookup so that, on failure, it still holds the ID of the view that was
        // missing.
        int id;
        id = R.id.btnBack;
        PressedImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnStartGame;
            PressedImageView btnStartGame = ViewBindings.findChildViewById(rootView, id);
            if (btnStartGame != null) {
                id = R.id.fl1;
                Flow fl1 = ViewBindings.findChildViewById(rootView, id);
                if (fl1 != null) {
                    id = R.id.fl2;
                    Flow fl2 = ViewBindings.findChildViewById(rootView, id);
                    if (fl2 != null) {
                        id = R.id.ivSz1;
                        ImageView ivSz1 = ViewBindings.findChildViewById(rootView, id);
                        if (ivSz1 != null) {
                            id = R.id.ivSz2;
                            ImageView ivSz2 = ViewBindings.findChildViewById(rootView, id);
                            if (ivSz2 != null) {
                                id = R.id.ivSz3;
                                ImageView ivSz3 = ViewBindings.findChildViewById(rootView, id);
                                if (ivSz3 != null) {
                                    id = R.id.ivSz4;
                                    ImageView ivSz4 = ViewBindings.findChildViewById(rootView, id);
                                    if (ivSz4 != null) {
                                        id = R.id.ivSz5;
                                        ImageView ivSz5 = ViewBindings.findChildViewById(rootView, id);
                                        if (ivSz5 != null) {
                                            id = R.id.ivSz6;
                                            ImageView ivSz6 = ViewBindings.findChildViewById(rootView, id);
                                            if (ivSz6 != null) {
                                                id = R.id.ivTitle;
                                                ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (ivTitle != null) {
                                                    // Reached only when all eleven child lookups
                                                    // returned a view.
                                                    return new ModuleShakeDiceActivityShakeDiceBinding((ConstraintLayout) rootView, btnBack, btnStartGame, fl1, fl2, ivSz1, ivSz2, ivSz3, ivSz4, ivSz5, ivSz6, ivTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the missing view by its resource name. For example, if btnBack through ivSz2 are
        // found but ivSz3 is not, id is still R.id.ivSz3 and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
