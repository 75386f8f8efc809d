/*
 * Binds the layout_drawer layout, which is inflated into a caller-supplied parent rather than as a
 * standalone tree. inflate needs a non-null parent, adds the layout's content to it, then calls
 * bind on that parent. The stored root is therefore the caller's container, not a view created
 * here. bind requires twelve children, looked up in a fixed order, and throws a
 * NullPointerException naming the first absent one. No inflate overload exists without a parent,
 * so the layout cannot be built detached and attached later.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class LayoutDrawerBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind; after inflate it is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView blueLocLatlng;

  @NonNull
  public final AppCompatTextView blueLocText;

  @NonNull
  public final AppCompatImageView btnChange;

  @NonNull
  public final AppCompatImageView btnLocation;

  @NonNull
  public final AppCompatTextView btnMove;

  @NonNull
  public final LinearLayoutCompat drawerHideView;

  @NonNull
  public final LinearLayoutCompat layoutBlue;

  @NonNull
  public final LinearLayoutCompat layoutDrawerContent;

  @NonNull
  public final AppCompatTextView layoutNoTarget;

  @NonNull
  public final LinearLayoutCompat layoutTarget;

  @NonNull
  public final AppCompatTextView redLocLatlng;

  @NonNull
  public final AppCompatTextView redLocText;

  private LayoutDrawerBinding(@NonNull View rootView, @NonNull AppCompatTextView blueLocLatlng,
      @NonNull AppCompatTextView blueLocText, @NonNull AppCompatImageView btnChange,
      @NonNull AppCompatImageView btnLocation, @NonNull AppCompatTextView btnMove,
      @NonNull LinearLayoutCompat drawerHideView, @NonNull LinearLayoutCompat layoutBlue,
      @NonNull LinearLayoutCompat layoutDrawerContent, @NonNull AppCompatTextView layoutNoTarget,
      @NonNull LinearLayoutCompat layoutTarget, @NonNull AppCompatTextView redLocLatlng,
      @NonNull AppCompatTextView redLocText) {
    this.rootView = rootView;
    this.blueLocLatlng = blueLocLatlng;
    this.blueLocText = blueLocText;
    this.btnChange = btnChange;
    this.btnLocation = btnLocation;
    this.btnMove = btnMove;
    this.drawerHideView = drawerHideView;
    this.layoutBlue = layoutBlue;
    this.layoutDrawerContent = layoutDrawerContent;
    this.layoutNoTarget = layoutNoTarget;
    this.layoutTarget = layoutTarget;
    this.redLocLatlng = redLocLatlng;
    this.redLocText = redLocText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, because this layout must be added straight into an existing
   * container.
   */
  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent. Its
    // return value is unused because bind below searches parent itself.
    inflater.inflate(R.layout.layout_drawer, parent);
    // Binding searches the whole parent, so a view already in parent that shares one of these ids
    // may be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: blue_loc_latlng, blue_loc_text, btn_change, btn_location, btn_move,
    // drawer_hide_view, layout_blue, layout_drawer_content, layout_no_target, layout_target,
    // red_loc_latlng, red_loc_text. The first id that finds nothing ends the block.
    missingId: {
      id = R.id.blue_loc_latlng;
      AppCompatTextView blueLocLatlng = ViewBindings.findChildViewById(rootView, id);
      if (blueLocLatlng == null) {
        break missingId;
      }

      id = R.id.blue_loc_text;
      AppCompatTextView blueLocText = ViewBindings.findChildViewById(rootView, id);
      if (blueLocText == null) {
        break missingId;
      }

      id = R.id.btn_change;
      AppCompatImageView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_location;
      AppCompatImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_move;
      AppCompatTextView btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.drawer_hide_view;
      LinearLayoutCompat drawerHideView = ViewBindings.findChildViewById(rootView, id);
      if (drawerHideView == null) {
        break missingId;
      }

      id = R.id.layout_blue;
      LinearLayoutCompat layoutBlue = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlue == null) {
        break missingId;
      }

      id = R.id.layout_drawer_content;
      LinearLayoutCompat layoutDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerContent == null) {
        break missingId;
      }

      id = R.id.layout_no_target;
      // layout_no_target is looked up as an AppCompatTextView even though layout_target below is a
      // LinearLayoutCompat. A mismatched view type throws ClassCastException at the assignment,
      // not the missing-view error.
      AppCompatTextView layoutNoTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTarget == null) {
        break missingId;
      }

      id = R.id.layout_target;
      LinearLayoutCompat layoutTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarget == null) {
        break missingId;
      }

      id = R.id.red_loc_latlng;
      AppCompatTextView redLocLatlng = ViewBindings.findChildViewById(rootView, id);
      if (redLocLatlng == null) {
        break missingId;
      }

      id = R.id.red_loc_text;
      AppCompatTextView redLocText = ViewBindings.findChildViewById(rootView, id);
      if (redLocText == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View type as long as all twelve children
      // are found under it.
      return new LayoutDrawerBinding(rootView, blueLocLatlng, blueLocText, btnChange, btnLocation,
          btnMove, drawerHideView, layoutBlue, layoutDrawerContent, layoutNoTarget, layoutTarget,
          redLocLatlng, redLocText);
    }
    // id still holds the id whose lookup failed; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
