/*
 * Binds the dialog_builder_check_tip layout to four final view fields beside its
 * LinearLayoutCompat root: three AppCompatTextViews and one AppCompatImageView. inflate builds the
 * tree from the layout and passes its root to bind. bind finds the four views in a fixed order and
 * only then builds the binding; if any view is missing, bind throws and no binding is created.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;

public final class DialogBuilderCheckTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogBtnConfirm;

  /**
   * Typed as AppCompatTextView, so this field offers no checked state of its own.
   */
  @NonNull
  public final AppCompatTextView dialogCheckBox;

  @NonNull
  public final AppCompatImageView dialogIvTitle;

  @NonNull
  public final AppCompatTextView dialogTvInfo;

  private DialogBuilderCheckTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogBtnConfirm, @NonNull AppCompatTextView dialogCheckBox,
      @NonNull AppCompatImageView dialogIvTitle, @NonNull AppCompatTextView dialogTvInfo) {
    this.rootView = rootView;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogCheckBox = dialogCheckBox;
    this.dialogIvTitle = dialogIvTitle;
    this.dialogTvInfo = dialogTvInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching.
   */
  @NonNull
  public static DialogBuilderCheckTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuilderCheckTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params suited to it without
    // attaching it.
    View root = inflater.inflate(R.layout.dialog_builder_check_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuilderCheckTipBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The order is confirm button, check box, title image, info text; the first missing view stops
    // the lookups and stays in id. For example, a layout lacking dialog_iv_title fails after two
    // successful finds and reports that id.
    missingId: {
      id = R.id.dialog_btn_confirm;
      AppCompatTextView dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_check_box;
      AppCompatTextView dialogCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckBox == null) {
        break missingId;
      }

      id = R.id.dialog_iv_title;
      AppCompatImageView dialogIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_tv_info;
      AppCompatTextView dialogTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvInfo == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayoutCompat.
      return new DialogBuilderCheckTipBinding((LinearLayoutCompat) rootView, dialogBtnConfirm,
          dialogCheckBox, dialogIvTitle, dialogTvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
