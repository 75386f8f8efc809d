/*
 * Binds layout_identifying_code, a RelativeLayout root containing a LinearLayout and a
 * PwdEditText. inflate creates the tree detached, adds it to parent only when asked, and passes
 * the root to bind. bind requires container_et and then editText to be present, and throws naming
 * the first one missing.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;
import com.cydalin.widget.code.PwdEditText;

public final class LayoutIdentifyingCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerEt;

  @NonNull
  public final PwdEditText editText;

  private LayoutIdentifyingCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerEt, @NonNull PwdEditText editText) {
    this.rootView = rootView;
    this.containerEt = containerEt;
    this.editText = editText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdentifyingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdentifyingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. attachToParent true then adds the root
    // once, and with a null parent that addView throws.
    View root = inflater.inflate(R.layout.layout_identifying_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdentifyingCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.container_et;
      LinearLayout containerEt = ViewBindings.findChildViewById(rootView, id);
      if (containerEt == null) {
        break missingId;
      }

      id = R.id.editText;
      // The view found here must be a PwdEditText, or the typed assignment throws
      // ClassCastException.
      PwdEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutIdentifyingCodeBinding((RelativeLayout) rootView, containerEt, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
