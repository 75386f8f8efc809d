/*
 * Binds the login layout: a LinearLayoutCompat root and twelve child views, namely two
 * password-style edit fields, a nested LinearLayoutCompat, a RelativeLayout, a progress bar, an
 * image back control and six text views. Both inflate overloads end in bind, which looks the
 * children up in a fixed order. It constructs the binding only when all twelve are present and
 * otherwise reports the first id it could not find. All fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;
import com.cydalin.widget.WsidPasswordEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * container is a separate child found by its own id, not the root, even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final WsidPasswordEditText etEmail;

  @NonNull
  public final WsidPasswordEditText etPassword;

  @NonNull
  public final RelativeLayout layoutLogin;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as AppCompatImageView, so only image view methods are available on it, whatever its name
   * suggests.
   */
  @NonNull
  public final AppCompatImageView textBack;

  @NonNull
  public final AppCompatTextView textCreateAccount;

  @NonNull
  public final AppCompatTextView textForgot;

  @NonNull
  public final AppCompatTextView textLogin;

  @NonNull
  public final AppCompatTextView textLoginTitle;

  @NonNull
  public final AppCompatTextView textNewFriend;

  @NonNull
  public final AppCompatTextView textPolicy;

  /**
   * Arguments are positional and eight of them share the AppCompatTextView or WsidPasswordEditText
   * types, so swapping two of the same type in the call from bind would still compile but bind the
   * wrong views.
   */
  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull WsidPasswordEditText etEmail,
      @NonNull WsidPasswordEditText etPassword, @NonNull RelativeLayout layoutLogin,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView textBack,
      @NonNull AppCompatTextView textCreateAccount, @NonNull AppCompatTextView textForgot,
      @NonNull AppCompatTextView textLogin, @NonNull AppCompatTextView textLoginTitle,
      @NonNull AppCompatTextView textNewFriend, @NonNull AppCompatTextView textPolicy) {
    this.rootView = rootView;
    this.container = container;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.layoutLogin = layoutLogin;
    this.progressBar = progressBar;
    this.textBack = textBack;
    this.textCreateAccount = textCreateAccount;
    this.textForgot = textForgot;
    this.textLogin = textLogin;
    this.textLoginTitle = textLoginTitle;
    this.textNewFriend = textNewFriend;
    this.textPolicy = textPolicy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added to parent
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so if both container and
      // text_login were missing, only container would be named in the error.
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.layout_login;
      RelativeLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_back;
      AppCompatImageView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_create_account;
      AppCompatTextView textCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textCreateAccount == null) {
        break missingId;
      }

      id = R.id.text_forgot;
      AppCompatTextView textForgot = ViewBindings.findChildViewById(rootView, id);
      if (textForgot == null) {
        break missingId;
      }

      id = R.id.text_login;
      AppCompatTextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_login_title;
      AppCompatTextView textLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginTitle == null) {
        break missingId;
      }

      id = R.id.text_new_friend;
      AppCompatTextView textNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (textNewFriend == null) {
        break missingId;
      }

      id = R.id.text_policy;
      AppCompatTextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, container, etEmail, etPassword,
          layoutLogin, progressBar, textBack, textCreateAccount, textForgot, textLogin,
          textLoginTitle, textNewFriend, textPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; for example, a layout
    // lacking text_policy fails with a message ending in id/text_policy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
