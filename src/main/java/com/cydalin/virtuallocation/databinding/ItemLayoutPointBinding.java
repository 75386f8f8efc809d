/*
 * Binds the item_layout_point layout, a LinearLayoutCompat row with an indicator image, two
 * DividerView lines, address and lat/lng text views, a collect image and a plain line view. Bind
 * resolves seven children by id in order and takes layoutBlue from the root itself, then builds
 * the binding. Inflate only creates the tree and passes it to bind. Any absent child stops
 * construction with a NullPointerException naming its resource.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.util.DividerView;
import com.cydalin.virtuallocation.R;

public final class ItemLayoutPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final DividerView ivLineBottom;

  @NonNull
  public final DividerView ivLineTop;

  /**
   * Never found by id: bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat layoutBlue;

  @NonNull
  public final AppCompatTextView pointAddress;

  @NonNull
  public final AppCompatTextView pointLatlng;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemLayoutPointBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivCollect,
      @NonNull AppCompatImageView ivIndicator, @NonNull DividerView ivLineBottom,
      @NonNull DividerView ivLineTop, @NonNull LinearLayoutCompat layoutBlue,
      @NonNull AppCompatTextView pointAddress, @NonNull AppCompatTextView pointLatlng,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivIndicator = ivIndicator;
    this.ivLineBottom = ivLineBottom;
    this.ivLineTop = ivLineTop;
    this.layoutBlue = layoutBlue;
    this.pointAddress = pointAddress;
    this.pointLatlng = pointLatlng;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout params; adding to parent happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPointBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.iv_line_bottom;
      DividerView ivLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLineBottom == null) {
        break missingId;
      }

      id = R.id.iv_line_top;
      DividerView ivLineTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLineTop == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayoutCompat fails with
      // ClassCastException only after the four views above are found; if one of those is missing,
      // the missing-id error is thrown first.
      LinearLayoutCompat layoutBlue = (LinearLayoutCompat) rootView;

      id = R.id.point_address;
      AppCompatTextView pointAddress = ViewBindings.findChildViewById(rootView, id);
      if (pointAddress == null) {
        break missingId;
      }

      id = R.id.point_latlng;
      AppCompatTextView pointLatlng = ViewBindings.findChildViewById(rootView, id);
      if (pointLatlng == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and layoutBlue end up as the same
      // instance.
      return new ItemLayoutPointBinding((LinearLayoutCompat) rootView, ivCollect, ivIndicator,
          ivLineBottom, ivLineTop, layoutBlue, pointAddress, pointLatlng, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
