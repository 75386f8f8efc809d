/*
 * Binds the item_favorite_list layout: a FrameLayout root holding two LinearLayout groups plus
 * buttons, image views and text views, twelve child views in all. Inflate creates the view tree
 * and hands it to bind, which resolves every child by id before constructing the binding, so no
 * field is ever left null. Both LinearLayout groups are bound whatever their visibility, and the
 * binding never changes visibility itself; that is up to callers.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ItemFavoriteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMove;

  @NonNull
  public final Button btnMoveRoute;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCollectRoute;

  @NonNull
  public final ImageView ivRouteType;

  /**
   * Paired with llItemFavoriteRoute; bind requires both, so code working with one can rely on the
   * other being present.
   */
  @NonNull
  public final LinearLayout llItemFavoriteCoor;

  @NonNull
  public final LinearLayout llItemFavoriteRoute;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCoordinate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFirstAddress;

  @NonNull
  public final TextView tvLastAddress;

  private ItemFavoriteListBinding(@NonNull FrameLayout rootView, @NonNull Button btnMove,
      @NonNull Button btnMoveRoute, @NonNull ImageView ivCollect, @NonNull ImageView ivCollectRoute,
      @NonNull ImageView ivRouteType, @NonNull LinearLayout llItemFavoriteCoor,
      @NonNull LinearLayout llItemFavoriteRoute, @NonNull TextView tvAddress,
      @NonNull TextView tvCoordinate, @NonNull TextView tvDescription,
      @NonNull TextView tvFirstAddress, @NonNull TextView tvLastAddress) {
    this.rootView = rootView;
    this.btnMove = btnMove;
    this.btnMoveRoute = btnMoveRoute;
    this.ivCollect = ivCollect;
    this.ivCollectRoute = ivCollectRoute;
    this.ivRouteType = ivRouteType;
    this.llItemFavoriteCoor = llItemFavoriteCoor;
    this.llItemFavoriteRoute = llItemFavoriteRoute;
    this.tvAddress = tvAddress;
    this.tvCoordinate = tvCoordinate;
    this.tvDescription = tvDescription;
    this.tvFirstAddress = tvFirstAddress;
    this.tvLastAddress = tvLastAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent only supplies layout params; the view is added to
    // parent below when attachToParent is true, and parent must then be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteListBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Lookups run in field order, and the first null stops the rest. For example, if btn_move and
    // btn_move_route exist but iv_collect does not, id still holds R.id.iv_collect at the break,
    // the message names that resource, and iv_collect_route onward are never checked. A layout
    // missing several views therefore reports only the earliest one on each attempt.
    missingId: {
      id = R.id.btn_move;
      Button btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_move_route;
      Button btnMoveRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveRoute == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_collect_route;
      ImageView ivCollectRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectRoute == null) {
        break missingId;
      }

      id = R.id.iv_route_type;
      ImageView ivRouteType = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteType == null) {
        break missingId;
      }

      id = R.id.ll_item_favorite_coor;
      LinearLayout llItemFavoriteCoor = ViewBindings.findChildViewById(rootView, id);
      if (llItemFavoriteCoor == null) {
        break missingId;
      }

      id = R.id.ll_item_favorite_route;
      LinearLayout llItemFavoriteRoute = ViewBindings.findChildViewById(rootView, id);
      if (llItemFavoriteRoute == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_coordinate;
      TextView tvCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_first_address;
      TextView tvFirstAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAddress == null) {
        break missingId;
      }

      id = R.id.tv_last_address;
      TextView tvLastAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLastAddress == null) {
        break missingId;
      }

      // The root cast comes only after all twelve lookups succeed, so a layout whose root is not a
      // FrameLayout passes every id check and then fails with ClassCastException.
      return new ItemFavoriteListBinding((FrameLayout) rootView, btnMove, btnMoveRoute, ivCollect,
          ivCollectRoute, ivRouteType, llItemFavoriteCoor, llItemFavoriteRoute, tvAddress,
          tvCoordinate, tvDescription, tvFirstAddress, tvLastAddress);
    }
    // getResourceName turns the int id back into its package:type/name form for the message; this
    // line runs only on the failure path, after a break has left the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
