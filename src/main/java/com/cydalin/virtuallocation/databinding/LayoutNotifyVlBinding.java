/*
 * Binds layout_notify_vl, a LinearLayout root holding one TextView. inflate creates the tree
 * detached, adds it to parent only when attachToParent is true, and binds the new root. bind
 * throws naming tv_time_vl if that view is absent.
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

public final class LayoutNotifyVlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeVl;

  private LayoutNotifyVlBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeVl) {
    this.rootView = rootView;
    this.tvTimeVl = tvTimeVl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyVlBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent, so the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyVlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notify_vl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyVlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_time_vl;
      TextView tvTimeVl = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutNotifyVlBinding((LinearLayout) rootView, tvTimeVl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
