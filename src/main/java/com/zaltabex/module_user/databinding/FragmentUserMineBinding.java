/*
 * Binds the fragment_user_mine layout. Both inflate overloads end in bind, which resolves eleven
 * required children of three view types and builds the binding only when all of them are present
 * and the root is a ScrollView. Callers keep the returned instance and read its public final
 * fields. Nothing is looked up again later, so views added or replaced afterwards are not
 * reflected.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_user.R;

/**
 * Holds the views of the fragment_user_mine layout: the user block, the membership card and the nine setting rows.
 */
public final class FragmentUserMineBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return the layout root without a cast at the call site.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout userInfoContainer;

  @NonNull
  public final ImageView stVipContainer;

  @NonNull
  public final TextView stToComment;

  @NonNull
  public final TextView stUserFeedBack;

  @NonNull
  public final TextView stClearCache;

  @NonNull
  public final TextView stAboutUs;

  @NonNull
  public final TextView stContactServer;

  @NonNull
  public final TextView stAllAgreement;

  @NonNull
  public final TextView stReportFeedBack;

  @NonNull
  public final TextView stInfoCollectList;

  @NonNull
  public final TextView stThirdSdkList;

  /**
   * Reached only from bind, once every lookup has returned non-null.
   */
  private FragmentUserMineBinding(@NonNull ScrollView rootView, @NonNull LinearLayout userInfoContainer, @NonNull ImageView stVipContainer, @NonNull TextView stToComment, @NonNull TextView stUserFeedBack, @NonNull TextView stClearCache, @NonNull TextView stAboutUs, @NonNull TextView stContactServer, @NonNull TextView stAllAgreement, @NonNull TextView stReportFeedBack, @NonNull TextView stInfoCollectList, @NonNull TextView stThirdSdkList) {
    this.rootView = rootView;
    this.userInfoContainer = userInfoContainer;
    this.stVipContainer = stVipContainer;
    this.stToComment = stToComment;
    this.stUserFeedBack = stUserFeedBack;
    this.stClearCache = stClearCache;
    this.stAboutUs = stAboutUs;
    this.stContactServer = stContactServer;
    this.stAllAgreement = stAllAgreement;
    this.stReportFeedBack = stReportFeedBack;
    this.stInfoCollectList = stInfoCollectList;
    this.stThirdSdkList = stThirdSdkList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.fragment_user_mine, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, userInfoContainer first and stThirdSdkList last, and id is
    // overwritten before each one. If stAboutUs and stThirdSdkList are both absent, the thrown
    // message names stAboutUs.
    missingId: {
      id = R.id.userInfoContainer;
      // A view with this id of another type raises ClassCastException from the generic cast rather
      // than the missing-id error.
      LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.stVipContainer;
      ImageView stVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (stVipContainer == null) {
        break missingId;
      }

      id = R.id.stToComment;
      TextView stToComment = ViewBindings.findChildViewById(rootView, id);
      if (stToComment == null) {
        break missingId;
      }

      id = R.id.stUserFeedBack;
      TextView stUserFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (stUserFeedBack == null) {
        break missingId;
      }

      id = R.id.stClearCache;
      TextView stClearCache = ViewBindings.findChildViewById(rootView, id);
      if (stClearCache == null) {
        break missingId;
      }

      id = R.id.stAboutUs;
      TextView stAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (stAboutUs == null) {
        break missingId;
      }

      id = R.id.stContactServer;
      TextView stContactServer = ViewBindings.findChildViewById(rootView, id);
      if (stContactServer == null) {
        break missingId;
      }

      id = R.id.stAllAgreement;
      TextView stAllAgreement = ViewBindings.findChildViewById(rootView, id);
      if (stAllAgreement == null) {
        break missingId;
      }

      id = R.id.stReportFeedBack;
      TextView stReportFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (stReportFeedBack == null) {
        break missingId;
      }

      id = R.id.stInfoCollectList;
      TextView stInfoCollectList = ViewBindings.findChildViewById(rootView, id);
      if (stInfoCollectList == null) {
        break missingId;
      }

      id = R.id.stThirdSdkList;
      TextView stThirdSdkList = ViewBindings.findChildViewById(rootView, id);
      if (stThirdSdkList == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type shows up only after all eleven
      // children are found.
      return new FragmentUserMineBinding((ScrollView) rootView, userInfoContainer, stVipContainer, stToComment, stUserFeedBack, stClearCache, stAboutUs, stContactServer, stAllAgreement, stReportFeedBack, stInfoCollectList, stThirdSdkList);
    }
    // The first absent id is turned into its full resource name, so the message identifies the
    // exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

