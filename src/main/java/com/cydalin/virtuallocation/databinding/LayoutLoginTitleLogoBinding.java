/*
 * Wraps the parent into which layout_login_title_logo is inflated. No child views are exposed, so
 * binding needs nothing but a non-null view.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydalin.virtuallocation.R;

public final class LayoutLoginTitleLogoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutLoginTitleLogoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginTitleLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; parent, not a new root, becomes the binding's root.
    inflater.inflate(R.layout.layout_login_title_logo, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoginTitleLogoBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null view is the only failure bind can report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLoginTitleLogoBinding(rootView);
  }
}
