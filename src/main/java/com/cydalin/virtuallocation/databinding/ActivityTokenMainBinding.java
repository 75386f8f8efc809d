/*
 * Binds the activity_token_main layout to a final field next to its FrameLayout root; the layout's
 * one required child is an image button with id userOptions. inflate builds the tree and calls
 * bind, which looks the button up under the root and throws if it is absent.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityTokenMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton userOptions;

  private ActivityTokenMainBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton userOptions) {
    this.rootView = rootView;
    this.userOptions = userOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; adding the root to it happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_token_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenMainBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.userOptions;
      AppCompatImageButton userOptions = ViewBindings.findChildViewById(rootView, id);
      if (userOptions == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new ActivityTokenMainBinding((FrameLayout) rootView, userOptions);
    }
    // The message reads "Missing required view with ID: " followed by the resource name of
    // userOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
