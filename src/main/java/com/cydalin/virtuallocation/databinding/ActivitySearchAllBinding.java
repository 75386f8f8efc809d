/*
 * Binds the views of the activity_search_all layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload builds the view tree from that layout and hands
 * its root to bind. bind looks up the eight required child views by id in a fixed order and passes
 * them, with the root, to the private constructor. Every field is final and set only there, so a
 * binding never changes which views it refers to. If any of the ids is absent under the root, bind
 * throws instead of returning a partial binding.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.cydalin.virtuallocation.R;

public final class ActivitySearchAllBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llFavoriteNew;

  @NonNull
  public final AppCompatImageView searchBack;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView searchRecycleView;

  @NonNull
  public final ShadowLayout slSearchRecycleView;

  @NonNull
  public final View viewDivider;

  private ActivitySearchAllBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClear, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llFavoriteNew, @NonNull AppCompatImageView searchBack,
      @NonNull AppCompatEditText searchEditText, @NonNull RecyclerView searchRecycleView,
      @NonNull ShadowLayout slSearchRecycleView, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.llFavorite = llFavorite;
    this.llFavoriteNew = llFavoriteNew;
    this.searchBack = searchBack;
    this.searchEditText = searchEditText;
    this.searchRecycleView = searchRecycleView;
    this.slSearchRecycleView = slSearchRecycleView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent set to true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAllBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each lookup assigns id first, so a break out of this block leaves id naming the first view
    // that was not found, and later ids are never looked up; for example, a tree without
    // ll_favorite stops right after iv_clear is found.
    missingId: {
      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_favorite_new;
      LinearLayout llFavoriteNew = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteNew == null) {
        break missingId;
      }

      id = R.id.search_back;
      AppCompatImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_recycle_view;
      RecyclerView searchRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycleView == null) {
        break missingId;
      }

      id = R.id.sl_search_recycle_view;
      ShadowLayout slSearchRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (slSearchRecycleView == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ActivitySearchAllBinding((RelativeLayout) rootView, ivClear, llFavorite,
          llFavoriteNew, searchBack, searchEditText, searchRecycleView, slSearchRecycleView,
          viewDivider);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
