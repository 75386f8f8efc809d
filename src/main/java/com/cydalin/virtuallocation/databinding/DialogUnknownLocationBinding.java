/*
 * Binds the dialog_unknown_location layout to typed view fields. inflate builds the tree and
 * passes its root to bind. bind checks eight children in a fixed order and takes relUpdate from
 * the root itself. It returns a binding only when every child is present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so one binding always
 * refers to one inflated tree.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class DialogUnknownLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RelativeLayout relUpdate;

  /**
   * Held as an ImageView, not a TextView, so callers can set an image or a click listener on it
   * but not text.
   */
  @NonNull
  public final ImageView tvConfirm;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvTitle;

  private DialogUnknownLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgImage, @NonNull RelativeLayout relUpdate, @NonNull ImageView tvConfirm,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvContent5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.relUpdate = relUpdate;
    this.tvConfirm = tvConfirm;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnknownLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnknownLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when attachToParent is true. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_unknown_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnknownLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bg_image, tv_confirm, tv_content1 through tv_content5, tv_title.
    // The first null breaks out with id pointing at that view. For example, a layout lacking
    // tv_content3 reports tv_content3 even if tv_title is also missing.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // The root doubles as relUpdate. The cast throws ClassCastException for a non-RelativeLayout
      // root once bg_image has been found.
      RelativeLayout relUpdate = (RelativeLayout) rootView;

      id = R.id.tv_confirm;
      // findChildViewById is generic, so the view's real type is checked only at this assignment.
      // A tv_confirm that is not an ImageView throws ClassCastException rather than the
      // missing-view exception.
      ImageView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // relUpdate.
      return new DialogUnknownLocationBinding((RelativeLayout) rootView, bgImage, relUpdate,
          tvConfirm, tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvTitle);
    }
    // Converts the int id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
