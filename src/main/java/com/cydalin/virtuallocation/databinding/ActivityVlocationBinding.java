/*
 * Binds the activity_vlocation layout to thirteen final fields beside its RelativeLayout root: a
 * MapView from the Mapbox maps SDK, a RadioGroup, three RadioButtons, image views, layouts and two
 * TextViews. inflate builds the tree from the layout and hands the root to bind. bind looks up all
 * thirteen children one by one, in the order their fields are declared. It calls the private
 * constructor only if every one is found, so a binding always holds non-null views. The first
 * absent id ends the lookups and is reported by name in a NullPointerException.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;
import com.cydalin.virtuallocation.R;

public final class ActivityVlocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton UserOptions;

  @NonNull
  public final LinearLayoutCompat VLMQueryText;

  @NonNull
  public final RadioButton btnChange;

  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final RadioButton btnMulite;

  @NonNull
  public final RadioButton btnSingle;

  @NonNull
  public final FrameLayout flSearchToolbar;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final LinearLayout llFree;

  /**
   * Looked up like the other views; nothing in this class starts, stops or configures the map, so
   * callers must drive it themselves.
   */
  @NonNull
  public final MapView mapView;

  /**
   * The three RadioButton fields are bound separately from this group; whether they are its
   * children is set by the layout and is not checked here.
   */
  @NonNull
  public final RadioGroup rgMenu;

  @NonNull
  public final TextView tvFreeTimes;

  @NonNull
  public final TextView tvFreeUpgrade;

  private ActivityVlocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton UserOptions, @NonNull LinearLayoutCompat VLMQueryText,
      @NonNull RadioButton btnChange, @NonNull ImageView btnLocation,
      @NonNull RadioButton btnMulite, @NonNull RadioButton btnSingle,
      @NonNull FrameLayout flSearchToolbar, @NonNull ImageView ivFavorite,
      @NonNull LinearLayout llFree, @NonNull MapView mapView, @NonNull RadioGroup rgMenu,
      @NonNull TextView tvFreeTimes, @NonNull TextView tvFreeUpgrade) {
    this.rootView = rootView;
    this.UserOptions = UserOptions;
    this.VLMQueryText = VLMQueryText;
    this.btnChange = btnChange;
    this.btnLocation = btnLocation;
    this.btnMulite = btnMulite;
    this.btnSingle = btnSingle;
    this.flSearchToolbar = flSearchToolbar;
    this.ivFavorite = ivFavorite;
    this.llFree = llFree;
    this.mapView = mapView;
    this.rgMenu = rgMenu;
    this.tvFreeTimes = tvFreeTimes;
    this.tvFreeUpgrade = tvFreeUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added to it afterwards when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_vlocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlocationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Thirteen lookups run in declaration order, each setting id before searching. For example, if
    // btn_location is absent, User_options, VLM_query_text and btn_change have been found, the
    // lookups stop there, and id still holds R.id.btn_location for the message.
    missingId: {
      id = R.id.User_options;
      AppCompatImageButton UserOptions = ViewBindings.findChildViewById(rootView, id);
      if (UserOptions == null) {
        break missingId;
      }

      id = R.id.VLM_query_text;
      LinearLayoutCompat VLMQueryText = ViewBindings.findChildViewById(rootView, id);
      if (VLMQueryText == null) {
        break missingId;
      }

      id = R.id.btn_change;
      RadioButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_location;
      ImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_mulite;
      RadioButton btnMulite = ViewBindings.findChildViewById(rootView, id);
      if (btnMulite == null) {
        break missingId;
      }

      id = R.id.btn_single;
      RadioButton btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.fl_search_toolbar;
      FrameLayout flSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flSearchToolbar == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ll_free;
      LinearLayout llFree = ViewBindings.findChildViewById(rootView, id);
      if (llFree == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rg_menu;
      RadioGroup rgMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgMenu == null) {
        break missingId;
      }

      id = R.id.tv_free_times;
      TextView tvFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimes == null) {
        break missingId;
      }

      id = R.id.tv_free_upgrade;
      TextView tvFreeUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeUpgrade == null) {
        break missingId;
      }

      // The views are passed in constructor order, which matches the lookup order; swapping two
      // arguments of the same type, such as btnChange and btnMulite, would still compile but bind
      // the wrong views.
      return new ActivityVlocationBinding((RelativeLayout) rootView, UserOptions, VLMQueryText,
          btnChange, btnLocation, btnMulite, btnSingle, flSearchToolbar, ivFavorite, llFree, mapView,
          rgMenu, tvFreeTimes, tvFreeUpgrade);
    }
    // getResourceName gives the full resource name of the missing id, so the message for the
    // example above ends in id/btn_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
