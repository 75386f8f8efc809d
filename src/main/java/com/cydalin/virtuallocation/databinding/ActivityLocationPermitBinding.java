/*
 * Wraps the inflated location-permission layout and exposes its root LinearLayoutCompat, a
 * settings text button and a close icon as typed, final references. Callers either call inflate,
 * which inflates the layout and passes the root to bind, or call bind on a root they already
 * inflated. bind resolves every child before the constructor runs, so any instance that exists
 * holds non-null views.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityLocationPermitBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btn2Setting;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Private, so instances come only from bind, which has already found both children.
   */
  private ActivityLocationPermitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btn2Setting, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btn2Setting = btn2Setting;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPermitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPermitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters; the
    // view is added by hand below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_location_permit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPermitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_2_setting;
      AppCompatTextView btn2Setting = ViewBindings.findChildViewById(rootView, id);
      if (btn2Setting == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityLocationPermitBinding((LinearLayoutCompat) rootView, btn2Setting, ivClose);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing close icon
    // reads as ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
