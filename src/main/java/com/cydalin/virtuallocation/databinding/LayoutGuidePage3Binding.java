/*
 * Binds layout_guide_page3, a FrameLayout root with two ImageViews, both required. inflate creates
 * the tree, attaches it to parent only when attachToParent is true, and binds the new root. bind
 * checks both ids in order and throws on the first missing one.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class LayoutGuidePage3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivMultiStopStatic;

  private LayoutGuidePage3Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivMultiStopStatic) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivMultiStopStatic = ivMultiStopStatic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, not the inflater, so the root is added at most once. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_guide_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePage3Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_multi_stop_static;
      ImageView ivMultiStopStatic = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiStopStatic == null) {
        break missingId;
      }

      // Both views are non-null here. The cast then requires the root to be a FrameLayout, or it
      // throws ClassCastException.
      return new LayoutGuidePage3Binding((FrameLayout) rootView, ivAnim, ivMultiStopStatic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
