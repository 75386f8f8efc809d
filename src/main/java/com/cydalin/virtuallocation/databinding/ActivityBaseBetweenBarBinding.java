/*
 * Binds a layout whose RelativeLayout root holds two FrameLayout containers, two ImageViews and
 * several plain View placeholders, and exposes each as a final field. inflate creates the tree,
 * and bind looks up nine ids in order, then either constructs the holder or throws with the name
 * of the first missing id. The rootContainer field is not looked up by id at all; it is the root
 * itself.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityBaseBetweenBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Typed as a plain View, so the layout may use any view class for this id without a cast failure
   * in bind.
   */
  @NonNull
  public final View dialogAboveNavigationBg;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final View dialogFullBg;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final View navigationViewHolder;

  /**
   * Refers to the same object as rootView, because both come from casting the root in bind.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final View statusViewHolder;

  @NonNull
  public final View statusViewHolderBack;

  private ActivityBaseBetweenBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull View dialogAboveNavigationBg,
      @NonNull FrameLayout dialogContainer, @NonNull View dialogFullBg,
      @NonNull ImageView imageBack, @NonNull ImageView imageTop, @NonNull View navigationViewHolder,
      @NonNull RelativeLayout rootContainer, @NonNull View statusViewHolder,
      @NonNull View statusViewHolderBack) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogAboveNavigationBg = dialogAboveNavigationBg;
    this.dialogContainer = dialogContainer;
    this.dialogFullBg = dialogFullBg;
    this.imageBack = imageBack;
    this.imageTop = imageTop;
    this.navigationViewHolder = navigationViewHolder;
    this.rootContainer = rootContainer;
    this.statusViewHolder = statusViewHolder;
    this.statusViewHolderBack = statusViewHolderBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBetweenBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBetweenBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while attachment is
    // decided only by the addView call below. A true flag with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_base_between_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBetweenBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_above_navigation_bg;
      View dialogAboveNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogAboveNavigationBg == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_full_bg;
      View dialogFullBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFullBg == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.navigation_view_holder;
      View navigationViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (navigationViewHolder == null) {
        break missingId;
      }

      // Unlike the other fields, this one is not searched by id; the root is cast directly. So
      // rootContainer and getRoot() return the same object, and a root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // Until this assignment, id still holds navigation_view_holder's value. That does no harm,
      // because a break can only happen after the next lookup has reassigned id.
      id = R.id.status_view_holder;
      View statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.status_view_holder_back;
      View statusViewHolderBack = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolderBack == null) {
        break missingId;
      }

      return new ActivityBaseBetweenBarBinding((RelativeLayout) rootView, contentContainer,
          dialogAboveNavigationBg, dialogContainer, dialogFullBg, imageBack, imageTop,
          navigationViewHolder, rootContainer, statusViewHolder, statusViewHolderBack);
    }
    // Example: with image_back present and image_top absent, the block exits right after the sixth
    // lookup with id equal to R.id.image_top. The message then names image_top, and none of the
    // later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
