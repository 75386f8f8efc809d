/*
 * Holds typed references to the views of the activity_delete_account layout, whose root is a
 * LinearLayout. inflate() creates the layout and passes the root to bind(), which looks up each
 * required child by id. bind() either builds the binding or throws, naming the first id not found;
 * the constructor only stores what bind() found.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind() assigns the root itself, so this field and getRoot() are the same
   * view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTitle;

  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageIcon, @NonNull TextView textOk,
      @NonNull TextView textTip, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageIcon = imageIcon;
    this.textOk = textOk;
    this.textTip = textTip;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that attaching happens below; a non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // Children are checked in this order, so when several are missing, the message names
      // image_icon first.
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((LinearLayout) rootView, container, imageIcon,
          textOk, textTip, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
