/*
 * Holds typed references to every view the gaming screen's code needs, so callers reach its
 * buttons, user list and text fields without repeated lookups. A caller either inflates the layout
 * through inflate, which ends in bind, or passes an existing view tree to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when all nine are found;
 * otherwise it throws, naming the first id that was missing.
 */
package com.sy.module_truth_or_dare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_truth_or_dare.PressedImageView;
import com.sy.module_truth_or_dare.R;

public final class ModuleTruthdareActivityGamingBinding implements ViewBinding {

    public final PressedImageView btnBack;
    public final PressedImageView btnDissatisfied;
    public final PressedImageView btnStartGame;
    public final PressedImageView btnsatisfied;
    /**
     * A ConstraintLayout Group, which sets visibility for the views it references rather than
     * containing them.
     */
    public final Group grouPick;
    public final ImageView ivTitle;
    public final RecyclerView rclUsers;
    /**
     * Root of the layout; bind casts the view it receives to NestedScrollView.
     */
    private final NestedScrollView rootView;
    public final TextView tvText;
    public final TextView tvUser;


    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private ModuleTruthdareActivityGamingBinding(NestedScrollView rootView, PressedImageView btnBack, PressedImageView btnDissatisfied, PressedImageView btnStartGame, PressedImageView btnsatisfied, Group grouPick, ImageView ivTitle, RecyclerView rclUsers, TextView tvText, TextView tvUser) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDissatisfied = btnDissatisfied;
        this.btnStartGame = btnStartGame;
        this.btnsatisfied = btnsatisfied;
        this.grouPick = grouPick;
        this.ivTitle = ivTitle;
        this.rclUsers = rclUsers;
        this.tvText = tvText;
        this.tvUser = tvUser;
    }

    public static ModuleTruthdareActivityGamingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so a non-null parent only supplies layout params; the view is
     * added by hand when attachToParent is true, which requires a non-null parent.
     */
    public static ModuleTruthdareActivityGamingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_truthdare_activity_gaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleTruthdareActivityGamingBinding bind(View rootView) {
        // id always holds the most recent lookup, so after a failed check it names the missing
        // view: if btnStartGame is absent, the first two checks pass, id is R.id.btnStartGame and
        // the message names that resource.
        int id = R.id.btnBack;
        PressedImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnDissatisfied;
            PressedImageView btnDissatisfied = ViewBindings.findChildViewById(rootView, id);
            if (btnDissatisfied != null) {
                id = R.id.btnStartGame;
                PressedImageView btnStartGame = ViewBindings.findChildViewById(rootView, id);
                if (btnStartGame != null) {
                    id = R.id.btnsatisfied;
                    PressedImageView btnsatisfied = ViewBindings.findChildViewById(rootView, id);
                    if (btnsatisfied != null) {
                        id = R.id.grouPick;
                        Group grouPick = ViewBindings.findChildViewById(rootView, id);
                        if (grouPick != null) {
                            id = R.id.ivTitle;
                            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
                            if (ivTitle != null) {
                                id = R.id.rclUsers;
                                RecyclerView rclUsers = ViewBindings.findChildViewById(rootView, id);
                                if (rclUsers != null) {
                                    id = R.id.tvText;
                                    TextView tvText = ViewBindings.findChildViewById(rootView, id);
                                    if (tvText != null) {
                                        id = R.id.tvUser;
                                        TextView tvUser = ViewBindings.findChildViewById(rootView, id);
                                        if (tvUser != null) {
                                            // The root itself must be a NestedScrollView or this
                                            // cast throws ClassCastException, even when all nine
                                            // children were found.
                                            return new ModuleTruthdareActivityGamingBinding((NestedScrollView) rootView, btnBack, btnDissatisfied, btnStartGame, btnsatisfied, grouPick, ivTitle, rclUsers, tvText, tvUser);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
