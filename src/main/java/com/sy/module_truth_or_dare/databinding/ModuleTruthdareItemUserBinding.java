/*
 * Wraps a row layout whose root is itself a single TextView, so no child lookup is needed and
 * tvUser is the same object as the root. inflate creates the row and passes it to bind, which only
 * checks for null and casts.
 */
package com.sy.module_truth_or_dare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sy.module_truth_or_dare.R;

public final class ModuleTruthdareItemUserBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvUser;

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    private ModuleTruthdareItemUserBinding(TextView rootView, TextView tvUser) {
        this.rootView = rootView;
        this.tvUser = tvUser;
    }

    public static ModuleTruthdareItemUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached; addView is called only when attachToParent is true, so parent must then
     * be non-null.
     */
    public static ModuleTruthdareItemUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_truthdare_item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleTruthdareItemUserBinding bind(View rootView) {
        // No id lookup happens here: the root is the only view, and a root that is not a TextView
        // throws ClassCastException.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            // The same TextView is passed twice, so getRoot() and tvUser refer to one view.
            return new ModuleTruthdareItemUserBinding(textView, textView);
        }
        // The message names the argument, not a resource, since there is no id to report.
        throw new NullPointerException("rootView");
    }
}
