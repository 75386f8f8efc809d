/*
 * Gives typed, non-null access to the twelve views of layout_choose_target_point_new, a layout
 * inflated directly into a caller-supplied parent. inflate adds the views to that parent and binds
 * the parent, so getRoot returns the parent. bind looks up the ids in a fixed order, from
 * fl_point_list to tv_choose_title, and throws on the first that is absent. The four RadioButtons
 * and the RadioGroup are found independently, so the binding does not check that the buttons sit
 * inside that group.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cydalin.virtuallocation.R;

public final class LayoutChooseTargetPointNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout flPointList;

  @NonNull
  public final ImageView ivQuitNew;

  @NonNull
  public final AppCompatImageView ivSwapping;

  @NonNull
  public final ShadowLayout layoutChooseMode1;

  @NonNull
  public final RadioButton rbCar;

  @NonNull
  public final RadioButton rbCycle;

  @NonNull
  public final RadioButton rbRide;

  @NonNull
  public final RadioButton rbWalk;

  @NonNull
  public final RadioGroup rgModeChoose;

  @NonNull
  public final RecyclerView rvPointList;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final AppCompatTextView tvChooseTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the final fields can be
   * null.
   */
  private LayoutChooseTargetPointNewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout flPointList, @NonNull ImageView ivQuitNew,
      @NonNull AppCompatImageView ivSwapping, @NonNull ShadowLayout layoutChooseMode1,
      @NonNull RadioButton rbCar, @NonNull RadioButton rbCycle, @NonNull RadioButton rbRide,
      @NonNull RadioButton rbWalk, @NonNull RadioGroup rgModeChoose,
      @NonNull RecyclerView rvPointList, @NonNull View statusBarHolder,
      @NonNull AppCompatTextView tvChooseTitle) {
    this.rootView = rootView;
    this.flPointList = flPointList;
    this.ivQuitNew = ivQuitNew;
    this.ivSwapping = ivSwapping;
    this.layoutChooseMode1 = layoutChooseMode1;
    this.rbCar = rbCar;
    this.rbCycle = rbCycle;
    this.rbRide = rbRide;
    this.rbWalk = rbWalk;
    this.rgModeChoose = rgModeChoose;
    this.rvPointList = rvPointList;
    this.statusBarHolder = statusBarHolder;
    this.tvChooseTitle = tvChooseTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTargetPointNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a clear name instead of deep inside inflation
    // or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the new views to parent and discards the return value. Because parent is what gets
    // bound, the searches cover everything parent contains, not only the views just added.
    inflater.inflate(R.layout.layout_choose_target_point_new, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChooseTargetPointNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is named in the exception.
    int id;
    // Because id is reassigned before every search, the exception reports only the first missing
    // view. If rb_car is missing, the message names rb_car even when rb_cycle and later ids are
    // missing too, since the search stops there.
    missingId: {
      id = R.id.fl_point_list;
      ConstraintLayout flPointList = ViewBindings.findChildViewById(rootView, id);
      if (flPointList == null) {
        break missingId;
      }

      id = R.id.iv_quit_new;
      ImageView ivQuitNew = ViewBindings.findChildViewById(rootView, id);
      if (ivQuitNew == null) {
        break missingId;
      }

      id = R.id.iv_swapping;
      AppCompatImageView ivSwapping = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapping == null) {
        break missingId;
      }

      id = R.id.layout_choose_mode1;
      ShadowLayout layoutChooseMode1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseMode1 == null) {
        break missingId;
      }

      id = R.id.rb_car;
      RadioButton rbCar = ViewBindings.findChildViewById(rootView, id);
      if (rbCar == null) {
        break missingId;
      }

      id = R.id.rb_cycle;
      RadioButton rbCycle = ViewBindings.findChildViewById(rootView, id);
      if (rbCycle == null) {
        break missingId;
      }

      id = R.id.rb_ride;
      RadioButton rbRide = ViewBindings.findChildViewById(rootView, id);
      if (rbRide == null) {
        break missingId;
      }

      id = R.id.rb_walk;
      RadioButton rbWalk = ViewBindings.findChildViewById(rootView, id);
      if (rbWalk == null) {
        break missingId;
      }

      id = R.id.rg_mode_choose;
      RadioGroup rgModeChoose = ViewBindings.findChildViewById(rootView, id);
      if (rgModeChoose == null) {
        break missingId;
      }

      id = R.id.rv_point_list;
      RecyclerView rvPointList = ViewBindings.findChildViewById(rootView, id);
      if (rvPointList == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.tv_choose_title;
      AppCompatTextView tvChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTitle == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeeded.
      return new LayoutChooseTargetPointNewBinding(rootView, flPointList, ivQuitNew, ivSwapping,
          layoutChooseMode1, rbCar, rbCycle, rbRide, rbWalk, rgModeChoose, rvPointList,
          statusBarHolder, tvChooseTitle);
    }
    // Converts the id to its package:type/name resource name for the message. This line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
