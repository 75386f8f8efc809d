/*
 * Binds the app-constant layout and holds its root and five child views as final fields: an image,
 * two LinearLayoutCompat rows and two text views. inflate builds the view tree and hands it to
 * bind. bind searches for each id in a fixed order and stops at the first one it does not find, so
 * a successful return guarantees that all five fields are non-null.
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

public final class ActivityAppConstantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llClientSign;

  @NonNull
  public final LinearLayoutCompat llFreeTimes;

  @NonNull
  public final AppCompatTextView tvClientSign;

  @NonNull
  public final AppCompatTextView tvFreeTimes;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ActivityAppConstantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayoutCompat llClientSign,
      @NonNull LinearLayoutCompat llFreeTimes, @NonNull AppCompatTextView tvClientSign,
      @NonNull AppCompatTextView tvFreeTimes) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llClientSign = llClientSign;
    this.llFreeTimes = llFreeTimes;
    this.tvClientSign = tvClientSign;
    this.tvFreeTimes = tvFreeTimes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppConstantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppConstantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same tree as letting
    // the inflater attach. It also keeps the returned root as the inflated view rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_app_constant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppConstantBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_client_sign;
      // findChildViewById is generic, so the expected type comes from this declaration. A view
      // with this id but of another class fails with ClassCastException instead of returning null.
      LinearLayoutCompat llClientSign = ViewBindings.findChildViewById(rootView, id);
      if (llClientSign == null) {
        break missingId;
      }

      id = R.id.ll_free_times;
      LinearLayoutCompat llFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (llFreeTimes == null) {
        break missingId;
      }

      id = R.id.tv_client_sign;
      AppCompatTextView tvClientSign = ViewBindings.findChildViewById(rootView, id);
      if (tvClientSign == null) {
        break missingId;
      }

      id = R.id.tv_free_times;
      AppCompatTextView tvFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimes == null) {
        break missingId;
      }

      return new ActivityAppConstantBinding((LinearLayoutCompat) rootView, ivBack, llClientSign,
          llFreeTimes, tvClientSign, tvFreeTimes);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    // getResourceName turns that id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
