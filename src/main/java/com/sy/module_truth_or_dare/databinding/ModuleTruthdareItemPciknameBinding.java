/*
 * Holds the views of one row in the pick-name list: a text input and two image buttons. inflate
 * creates the row, optionally adds it to a parent, and hands it to bind. bind checks the three ids
 * in order and either returns a complete holder around the ConstraintLayout root or throws naming
 * the first one not found.
 */
package com.sy.module_truth_or_dare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_truth_or_dare.PressedImageView;
import com.sy.module_truth_or_dare.R;

public final class ModuleTruthdareItemPciknameBinding implements ViewBinding {

    public final EditText edtInput;
    public final PressedImageView ivfemale;
    public final PressedImageView ivmale;
    /**
     * The row's root; the view given to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;


    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ModuleTruthdareItemPciknameBinding(ConstraintLayout rootView, EditText edtInput, PressedImageView ivfemale, PressedImageView ivmale) {
        this.rootView = rootView;
        this.edtInput = edtInput;
        this.ivfemale = ivfemale;
        this.ivmale = ivmale;
    }

    public static ModuleTruthdareItemPciknameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached, so attachToParent true needs a non-null parent for the addView call.
     */
    public static ModuleTruthdareItemPciknameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_truthdare_item_pcikname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress: if edtInput is found but ivfemale is not, the second check
     * fails and id stays R.id.ivfemale for the message.
     */
    public static ModuleTruthdareItemPciknameBinding bind(View rootView) {
        int id = R.id.edtInput;
        EditText edtInput = ViewBindings.findChildViewById(rootView, id);
        if (edtInput != null) {
            id = R.id.ivfemale;
            PressedImageView ivfemale = ViewBindings.findChildViewById(rootView, id);
            if (ivfemale != null) {
                id = R.id.ivmale;
                PressedImageView ivmale = ViewBindings.findChildViewById(rootView, id);
                if (ivmale != null) {
                    return new ModuleTruthdareItemPciknameBinding((ConstraintLayout) rootView, edtInput, ivfemale, ivmale);
                }
            }
        }
        // Reached on the first missing view; later ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
