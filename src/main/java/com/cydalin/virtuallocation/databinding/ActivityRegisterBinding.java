/*
 * Binds the registration layout: a LinearLayoutCompat root, three password-style edit fields for
 * email, password and confirmation, a progress bar, a RelativeLayout, an image back control and
 * four text views. Both inflate overloads delegate to bind, which walks ten ids in a fixed order.
 * It returns the complete binding, or throws for the first id that is absent, so no partly filled
 * instance is ever created.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;
import com.cydalin.widget.WsidPasswordEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WsidPasswordEditText etEmail;

  @NonNull
  public final WsidPasswordEditText etPassword;

  @NonNull
  public final WsidPasswordEditText etPasswordConfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final AppCompatImageView textBack;

  @NonNull
  public final AppCompatTextView textLoginTitle;

  @NonNull
  public final AppCompatTextView textPolicy;

  /**
   * A plain TextView, unlike the other text fields here, so only TextView methods are guaranteed
   * on it.
   */
  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final AppCompatTextView tvLogin;

  /**
   * Parameters are positional, and textLoginTitle, textPolicy and tvLogin share one type, as do
   * the three edit fields; swapping them in the call from bind compiles but binds the wrong views.
   */
  private ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WsidPasswordEditText etEmail, @NonNull WsidPasswordEditText etPassword,
      @NonNull WsidPasswordEditText etPasswordConfirm, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlRegister, @NonNull AppCompatImageView textBack,
      @NonNull AppCompatTextView textLoginTitle, @NonNull AppCompatTextView textPolicy,
      @NonNull TextView tvCreateAccount, @NonNull AppCompatTextView tvLogin) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.progressBar = progressBar;
    this.rlRegister = rlRegister;
    this.textBack = textBack;
    this.textLoginTitle = textLoginTitle;
    this.textPolicy = textPolicy;
    this.tvCreateAccount = tvCreateAccount;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added to parent below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The three edit fields are checked first; if email and tv_login were both missing, only
      // et_email would be reported.
      id = R.id.et_email;
      WsidPasswordEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      WsidPasswordEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      WsidPasswordEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_register;
      RelativeLayout rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.text_back;
      AppCompatImageView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_login_title;
      AppCompatTextView textLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginTitle == null) {
        break missingId;
      }

      id = R.id.text_policy;
      AppCompatTextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      id = R.id.tv_create_account;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The root is cast only once all ten lookups pass; a root of another type throws
      // ClassCastException here.
      return new ActivityRegisterBinding((LinearLayoutCompat) rootView, etEmail, etPassword,
          etPasswordConfirm, progressBar, rlRegister, textBack, textLoginTitle, textPolicy,
          tvCreateAccount, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:id/name form, so a missing confirm field reads as ending
    // in id/et_password_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
