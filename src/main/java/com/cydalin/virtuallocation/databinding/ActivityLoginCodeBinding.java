/*
 * Binds the code-entry login layout, whose root LinearLayout is also exposed as the container
 * field, together with four text views for back, tip, title and confirm. inflate inflates the
 * layout and passes the root to bind. bind takes the root as container, then checks each text view
 * by id and throws for the first one absent.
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

public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textCodeTip;

  @NonNull
  public final TextView textLoginTitle;

  @NonNull
  public final TextView textOk;

  /**
   * Receives the same view twice, as rootView and as container, because bind passes the root for
   * both.
   */
  private ActivityLoginCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView textBack, @NonNull TextView textCodeTip, @NonNull TextView textLoginTitle,
      @NonNull TextView textOk) {
    this.rootView = rootView;
    this.container = container;
    this.textBack = textBack;
    this.textCodeTip = textCodeTip;
    this.textLoginTitle = textLoginTitle;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so this cast runs before any lookup:
      // a root of another type throws ClassCastException before any missing-view check, and
      // container never needs an id of its own.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_code_tip;
      TextView textCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTip == null) {
        break missingId;
      }

      id = R.id.text_login_title;
      TextView textLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginTitle == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      // rootView and container are one object, so a change made through container, such as
      // visibility, also changes what getRoot returns.
      return new ActivityLoginCodeBinding((LinearLayout) rootView, container, textBack,
          textCodeTip, textLoginTitle, textOk);
    }
    // By this point id can only hold one of the four text view ids, because container is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
