/*
 * Gives typed, non-null access to the twelve views of the layout_choose_target_point layout, which
 * is inflated straight into a parent the caller supplies. inflate attaches the layout's views to
 * that parent and passes the parent to bind, so the binding's root is the parent rather than a
 * view the layout creates. bind searches for each required id in a fixed order. It either builds
 * the binding from all twelve views or throws, naming the first id it could not find, so no partly
 * filled binding is ever returned.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cydalin.virtuallocation.R;

public final class LayoutChooseTargetPointBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView blueLocLatlng1;

  @NonNull
  public final AppCompatTextView blueLocText1;

  @NonNull
  public final FrameLayout flTarget1;

  @NonNull
  public final CheckBox ivCollect;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final LinearLayoutCompat layoutBlue;

  @NonNull
  public final ShadowLayout layoutChooseMode;

  @NonNull
  public final AppCompatTextView layoutNoTarget1;

  @NonNull
  public final LinearLayoutCompat layoutTarget1;

  @NonNull
  public final AppCompatTextView redLocAddress1;

  @NonNull
  public final AppCompatTextView redLocLatlng1;

  @NonNull
  public final View statusBarHolder1;

  /**
   * Private, so the only way to get an instance is bind, which passes each view here only after
   * checking it is non-null.
   */
  private LayoutChooseTargetPointBinding(@NonNull View rootView,
      @NonNull AppCompatTextView blueLocLatlng1, @NonNull AppCompatTextView blueLocText1,
      @NonNull FrameLayout flTarget1, @NonNull CheckBox ivCollect, @NonNull ImageView ivQuit,
      @NonNull LinearLayoutCompat layoutBlue, @NonNull ShadowLayout layoutChooseMode,
      @NonNull AppCompatTextView layoutNoTarget1, @NonNull LinearLayoutCompat layoutTarget1,
      @NonNull AppCompatTextView redLocAddress1, @NonNull AppCompatTextView redLocLatlng1,
      @NonNull View statusBarHolder1) {
    this.rootView = rootView;
    this.blueLocLatlng1 = blueLocLatlng1;
    this.blueLocText1 = blueLocText1;
    this.flTarget1 = flTarget1;
    this.ivCollect = ivCollect;
    this.ivQuit = ivQuit;
    this.layoutBlue = layoutBlue;
    this.layoutChooseMode = layoutChooseMode;
    this.layoutNoTarget1 = layoutNoTarget1;
    this.layoutTarget1 = layoutTarget1;
    this.redLocAddress1 = redLocAddress1;
    this.redLocLatlng1 = redLocLatlng1;
    this.statusBarHolder1 = statusBarHolder1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTargetPointBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name, because attaching the views and searching them below both
    // depend on the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument LayoutInflater.inflate attaches the new views to
    // it. The returned view is ignored and parent itself is bound, so the lookups search
    // everything under parent, including views it held before.
    inflater.inflate(R.layout.layout_choose_target_point, parent);
    return bind(parent);
  }

  /**
   * Works on any view under which the ids can be found. Each found view must also have the
   * declared type: the lookup's result is assigned to a typed variable, and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutChooseTargetPointBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    // id is set before each search, so after a break it holds exactly the missing view's id. For
    // example, if blue_loc_latlng1 and blue_loc_text1 are found but fl_target1 is not, id equals
    // R.id.fl_target1 and the later ids are never searched.
    missingId: {
      id = R.id.blue_loc_latlng1;
      AppCompatTextView blueLocLatlng1 = ViewBindings.findChildViewById(rootView, id);
      if (blueLocLatlng1 == null) {
        break missingId;
      }

      id = R.id.blue_loc_text1;
      AppCompatTextView blueLocText1 = ViewBindings.findChildViewById(rootView, id);
      if (blueLocText1 == null) {
        break missingId;
      }

      id = R.id.fl_target1;
      FrameLayout flTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (flTarget1 == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      CheckBox ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.layout_blue;
      LinearLayoutCompat layoutBlue = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlue == null) {
        break missingId;
      }

      id = R.id.layout_choose_mode;
      ShadowLayout layoutChooseMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseMode == null) {
        break missingId;
      }

      id = R.id.layout_no_target1;
      AppCompatTextView layoutNoTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTarget1 == null) {
        break missingId;
      }

      id = R.id.layout_target1;
      LinearLayoutCompat layoutTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarget1 == null) {
        break missingId;
      }

      id = R.id.red_loc_address1;
      AppCompatTextView redLocAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (redLocAddress1 == null) {
        break missingId;
      }

      id = R.id.red_loc_latlng1;
      AppCompatTextView redLocLatlng1 = ViewBindings.findChildViewById(rootView, id);
      if (redLocLatlng1 == null) {
        break missingId;
      }

      id = R.id.status_bar_holder1;
      View statusBarHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new LayoutChooseTargetPointBinding(rootView, blueLocLatlng1, blueLocText1, flTarget1,
          ivCollect, ivQuit, layoutBlue, layoutChooseMode, layoutNoTarget1, layoutTarget1,
          redLocAddress1, redLocLatlng1, statusBarHolder1);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
