/*
 * Binds the item_search_list layout, a ConstraintLayout holding a name text view, a detail text
 * view, and call and location icons. Inflate creates the row and passes it to bind, which requires
 * all four children by id and only then wraps them, so every public field on a returned binding is
 * non-null. A failed lookup throws before any binding object is built.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class ItemSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemSearchDetail;

  @NonNull
  public final AppCompatTextView itemSearchName;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivLocation;

  private ItemSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemSearchDetail, @NonNull AppCompatTextView itemSearchName,
      @NonNull AppCompatImageView ivCall, @NonNull AppCompatImageView ivLocation) {
    this.rootView = rootView;
    this.itemSearchDetail = itemSearchDetail;
    this.itemSearchName = itemSearchName;
    this.ivCall = ivCall;
    this.ivLocation = ivLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent supplies only layout params; when attachToParent is true,
    // parent.addView runs next and parent must not be null.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Order here is detail, name, call, location. With both text views present but iv_call absent,
    // id is left at R.id.iv_call, the error names that resource, and iv_location is never checked.
    missingId: {
      id = R.id.item_search_detail;
      AppCompatTextView itemSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchDetail == null) {
        break missingId;
      }

      id = R.id.item_search_name;
      AppCompatTextView itemSearchName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchName == null) {
        break missingId;
      }

      id = R.id.iv_call;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a ConstraintLayout is reported as
      // ClassCastException only after all four ids resolve.
      return new ItemSearchListBinding((ConstraintLayout) rootView, itemSearchDetail,
          itemSearchName, ivCall, ivLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
