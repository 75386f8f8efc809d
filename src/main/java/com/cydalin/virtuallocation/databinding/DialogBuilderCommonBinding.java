/*
 * Binds the dialog_builder_common layout to five final view fields, four AppCompatTextViews and
 * one AppCompatImageView, next to its LinearLayoutCompat root. Both inflate overloads create the
 * tree from that layout and end in bind. bind finds the five views by id in a fixed order and
 * calls the private constructor only when all of them exist. It uses the same dialog_btn_confirm,
 * dialog_iv_title and dialog_tv_info ids as DialogBuilderCheckTipBinding, but each class searches
 * only the tree it is given.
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

public final class DialogBuilderCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogBtnCancel;

  @NonNull
  public final AppCompatTextView dialogBtnConfirm;

  @NonNull
  public final AppCompatImageView dialogIvTitle;

  @NonNull
  public final AppCompatTextView dialogTvInfo;

  @NonNull
  public final AppCompatTextView dialogTvTitle;

  /**
   * Stores each view as given; bind is the only caller, so every argument has been checked for
   * null before it arrives.
   */
  private DialogBuilderCommonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogBtnCancel, @NonNull AppCompatTextView dialogBtnConfirm,
      @NonNull AppCompatImageView dialogIvTitle, @NonNull AppCompatTextView dialogTvInfo,
      @NonNull AppCompatTextView dialogTvTitle) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogIvTitle = dialogIvTitle;
    this.dialogTvInfo = dialogTvInfo;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuilderCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuilderCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the root joins parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_builder_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuilderCommonBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run cancel, confirm, title image, info, title text; a tree missing dialog_btn_cancel
    // fails on the first lookup, and none of the other four are searched.
    missingId: {
      id = R.id.dialog_btn_cancel;
      AppCompatTextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_confirm;
      AppCompatTextView dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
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

      id = R.id.dialog_tv_title;
      AppCompatTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      return new DialogBuilderCommonBinding((LinearLayoutCompat) rootView, dialogBtnCancel,
          dialogBtnConfirm, dialogIvTitle, dialogTvInfo, dialogTvTitle);
    }
    // Only a break from the block above reaches here, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
