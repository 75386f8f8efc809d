/*
 * Binds the layout_cancel_renewal layout: a RelativeLayout root with a back image, a LinearLayout
 * content area and a blank view. Both inflate overloads create the tree and hand it to bind. Bind
 * requires all three children by id in declaration order and throws a NullPointerException naming
 * the first one absent.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class LayoutCancelRenewalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View viewBlank;

  private LayoutCancelRenewalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull View viewBlank) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.viewBlank = viewBlank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching, if requested, is the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cancel_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelRenewalBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // The id resource here is ivBack as written; a rename in the layout must be mirrored here or
      // bind fails on this first lookup.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.view_blank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // If ivBack, ll_content and view_blank are all found but the root is not a RelativeLayout,
      // the cast here throws ClassCastException instead of the missing-id error.
      return new LayoutCancelRenewalBinding((RelativeLayout) rootView, ivBack, llContent,
          viewBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
