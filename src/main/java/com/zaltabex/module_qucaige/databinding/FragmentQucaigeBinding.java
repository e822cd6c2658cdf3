/*
 * Wraps the fragment_qucaige layout, whose root is a NestedScrollView holding four ImageViews, a
 * RecyclerView and five TextViews. inflate turns the layout into views and passes the root to
 * bind, which resolves the ten children by ID and hands them to a private constructor. Callers
 * then use the final fields to reach each widget without further lookups, and getRoot returns the
 * scroll view.
 */
package com.zaltabex.module_qucaige.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_qucaige.R;

public final class FragmentQucaigeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivChangpian;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayBar;

  @NonNull
  public final RecyclerView rclAnswer;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentQucaigeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivChangpian, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayBar,
      @NonNull RecyclerView rclAnswer, @NonNull TextView tvCorrect, @NonNull TextView tvNum,
      @NonNull TextView tvRecord, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivChangpian = ivChangpian;
    this.ivPlay = ivPlay;
    this.ivPlayBar = ivPlayBar;
    this.rclAnswer = rclAnswer;
    this.tvCorrect = tvCorrect;
    this.tvNum = tvNum;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQucaigeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout attributes are not
    // resolved against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQucaigeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qucaige, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; with a real
    // parent the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQucaigeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten searches, so when a lookup returns null and breaks
    // out, id is that view's ID; for example, if tvRecord is the first absent view, the checks for
    // btnBack through tvNum pass and the error names tvRecord.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivChangpian;
      ImageView ivChangpian = ViewBindings.findChildViewById(rootView, id);
      if (ivChangpian == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayBar;
      ImageView ivPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBar == null) {
        break missingId;
      }

      id = R.id.rclAnswer;
      // The RecyclerView is found like the other views; a view with this ID but of another class
      // would throw ClassCastException at this assignment.
      RecyclerView rclAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rclAnswer == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a missing child is reported
      // before a wrong root class would be.
      return new FragmentQucaigeBinding((NestedScrollView) rootView, btnBack, ivChangpian, ivPlay,
          ivPlayBar, rclAnswer, tvCorrect, tvNum, tvRecord, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
