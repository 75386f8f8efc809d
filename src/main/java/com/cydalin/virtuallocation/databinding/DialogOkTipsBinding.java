/*
 * Binds the dialog_ok_tips layout to typed view fields. inflate builds the tree and hands its root
 * to bind, which requires the children tv_confirm and tv_tips and reuses the root itself as
 * relUpdate. If any required child is missing, bind throws a NullPointerException naming it.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class DialogOkTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relUpdate;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  private DialogOkTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relUpdate, @NonNull TextView tvConfirm,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.relUpdate = relUpdate;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only supplies layout params. The separate addView
    // runs only when attachToParent is set, and it throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_ok_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkTipsBinding bind(@NonNull View rootView) {
    // Unlike the lookups, this cast happens first. A root that is not a RelativeLayout fails with
    // a ClassCastException before any missing-id check can report a child.
    RelativeLayout relUpdate = (RelativeLayout) rootView;

    int id;
    // id always holds the id currently being looked up. On a break it names the absent view:
    // tv_confirm is checked before tv_tips.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogOkTipsBinding((RelativeLayout) rootView, relUpdate, tvConfirm, tvTips);
    }
    // Reached only through a break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
