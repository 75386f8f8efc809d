/*
 * Binds layout_guide_page1, whose root must be a FrameLayout holding a LottieAnimationView and an
 * ImageView. inflate builds the tree detached, optionally adds it to a parent, and passes the new
 * root to bind, which finds both views or throws naming the first missing id.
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

public final class LayoutGuidePage1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivTeleport;

  @NonNull
  public final ImageView ivTeleportStatic;

  private LayoutGuidePage1Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivTeleport, @NonNull ImageView ivTeleportStatic) {
    this.rootView = rootView;
    this.ivTeleport = ivTeleport;
    this.ivTeleportStatic = ivTeleportStatic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuidePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView below, so it happens once. attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_guide_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuidePage1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_teleport;
      LottieAnimationView ivTeleport = ViewBindings.findChildViewById(rootView, id);
      if (ivTeleport == null) {
        break missingId;
      }

      id = R.id.iv_teleport_static;
      ImageView ivTeleportStatic = ViewBindings.findChildViewById(rootView, id);
      if (ivTeleportStatic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and it runs only
      // after both lookups pass.
      return new LayoutGuidePage1Binding((FrameLayout) rootView, ivTeleport, ivTeleportStatic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
