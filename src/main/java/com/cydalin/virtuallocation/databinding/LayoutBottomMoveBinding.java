/*
 * Binds the layout_bottom_move views into a parent supplied by the caller rather than into a root
 * of their own. Inflate adds the layout's content to parent and then binds parent, so getRoot
 * returns that parent and each lookup searches everything under it. Six children are required: a
 * move button, a close image, a CheckBox, a ShadowLayout and two text views for distance and
 * duration.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cydalin.virtuallocation.R;

public final class LayoutBottomMoveBinding implements ViewBinding {
  /**
   * Typed as plain View since bind never casts it; after inflate it is the parent that was passed
   * in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnMove1;

  @NonNull
  public final ImageView ivCloseMove;

  /**
   * Bound as a CheckBox; if the view with iv_collect_route is of another class, the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBox ivCollectRoute;

  @NonNull
  public final ShadowLayout rlMoveOperation;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  private LayoutBottomMoveBinding(@NonNull View rootView, @NonNull Button btnMove1,
      @NonNull ImageView ivCloseMove, @NonNull CheckBox ivCollectRoute,
      @NonNull ShadowLayout rlMoveOperation, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnMove1 = btnMove1;
    this.ivCloseMove = ivCloseMove;
    this.ivCollectRoute = ivCollectRoute;
    this.rlMoveOperation = rlMoveOperation;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMoveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null. Without a parent the
    // content has nowhere to attach, and this layout has no one-argument inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the result to parent, so no addView
    // follows. Binding parent keeps the root equal to the container the caller passed in.
    inflater.inflate(R.layout.layout_bottom_move, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomMoveBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_move1;
      Button btnMove1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMove1 == null) {
        break missingId;
      }

      id = R.id.iv_close_move;
      ImageView ivCloseMove = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMove == null) {
        break missingId;
      }

      id = R.id.iv_collect_route;
      CheckBox ivCollectRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectRoute == null) {
        break missingId;
      }

      id = R.id.rl_move_operation;
      ShadowLayout rlMoveOperation = ViewBindings.findChildViewById(rootView, id);
      if (rlMoveOperation == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new LayoutBottomMoveBinding(rootView, btnMove1, ivCloseMove, ivCollectRoute,
          rlMoveOperation, tvDistance, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
