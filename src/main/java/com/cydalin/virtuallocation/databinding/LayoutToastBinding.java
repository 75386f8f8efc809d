/*
 * Binds layout_toast, a LinearLayout root holding one TextView. inflate creates the tree detached,
 * adds it to parent only when asked, and binds the root. bind exposes the root twice, as getRoot()
 * and as layoutRoot, and throws naming text_toast if that view is absent.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textToast;

  private LayoutToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull TextView textToast) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textToast = textToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so it happens once. A true flag with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      // The root itself is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before text_toast is searched.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.text_toast;
      TextView textToast = ViewBindings.findChildViewById(rootView, id);
      if (textToast == null) {
        break missingId;
      }

      return new LayoutToastBinding((LinearLayout) rootView, layoutRoot, textToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
