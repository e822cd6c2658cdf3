/*
 * Wraps the dialog_show_result layout, with two ImageViews, btnClose and ivBg, and five TextViews,
 * one of them btnComplete. inflate creates the views from the layout and bind resolves all seven
 * children by ID before building the binding, so a binding holds every widget or none is created.
 */
package com.zaltabex.module_qucaige.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_qucaige.R;

public final class DialogShowResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCenterTip;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private so that instances come only from bind, which has found each argument under the root
   * first.
   */
  private DialogShowResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnComplete, @NonNull ImageView ivBg, @NonNull TextView tvAnswerNum,
      @NonNull TextView tvBottom, @NonNull TextView tvCenterTip, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnComplete = btnComplete;
    this.ivBg = ivBg;
    this.tvAnswerNum = tvAnswerNum;
    this.tvBottom = tvBottom;
    this.tvCenterTip = tvCenterTip;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to resolve the root's layout params during inflation; attachment
    // happens in the next step, so the returned view is the dialog root, not the parent.
    View root = inflater.inflate(R.layout.dialog_show_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id, searches, and breaks out on null; the seven lookups follow the field
    // order from btnClose to tvLevel, so with several views absent only the first in that order
    // appears in the exception.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvAnswerNum;
      TextView tvAnswerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCenterTip;
      TextView tvCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTip == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new DialogShowResultBinding((ConstraintLayout) rootView, btnClose, btnComplete, ivBg,
          tvAnswerNum, tvBottom, tvCenterTip, tvLevel);
    }
    // Reached only through a break; the NullPointerException carries the full name of the missing
    // ID, so a layout edit that drops or renames any of these views fails here at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
