/*
 * Binds layout_guide_page2, a FrameLayout root with an animated view and a static ImageView.
 * Callers either call inflate, which creates the tree, attaches it to parent only if asked and
 * then binds its root, or call bind on a tree inflated elsewhere. bind throws when either id is
 * missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.cydalin.virtuallocation.R;

public final class LayoutGuidePage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivOneStop;

  @NonNull
  public final ImageView ivOneStopStatic;

  private LayoutGuidePage2Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivOneStop, @NonNull ImageView ivOneStopStatic) {
    this.rootView = rootView;
    this.ivOneStop = ivOneStop;
    this.ivOneStopStatic = ivOneStopStatic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching, while parent still shapes the root's
    // layout params. The optional addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePage2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      // If iv_one_stop is missing, id still holds it at the break and iv_one_stop_static is never
      // searched.
      id = R.id.iv_one_stop;
      LottieAnimationView ivOneStop = ViewBindings.findChildViewById(rootView, id);
      if (ivOneStop == null) {
        break missingId;
      }

      id = R.id.iv_one_stop_static;
      ImageView ivOneStopStatic = ViewBindings.findChildViewById(rootView, id);
      if (ivOneStopStatic == null) {
        break missingId;
      }

      return new LayoutGuidePage2Binding((FrameLayout) rootView, ivOneStop, ivOneStopStatic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
