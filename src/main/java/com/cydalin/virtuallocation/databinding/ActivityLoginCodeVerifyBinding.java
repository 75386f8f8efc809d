/*
 * Binds the code-verification layout: a VerificationCodeView, the root LinearLayout also exposed
 * as container, and six text views for back, error, tip, title, resend and an in-layout toast.
 * Both inflate overloads funnel into bind, which looks the children up in a fixed order. It
 * constructs the binding only when every lookup succeeds and otherwise turns the first absent id
 * into a NullPointerException.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.virtuallocation.R;
import com.cydalin.widget.code.VerificationCodeView;

public final class ActivityLoginCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom widget from another package; bind only locates it and sets nothing on it.
   */
  @NonNull
  public final VerificationCodeView codeView;

  /**
   * Refers to the same object as the private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textCodeError;

  @NonNull
  public final TextView textCodeTip;

  @NonNull
  public final TextView textLoginTitle;

  @NonNull
  public final TextView textSendAgain;

  @NonNull
  public final TextView textToast;

  private ActivityLoginCodeVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull VerificationCodeView codeView, @NonNull LinearLayout container,
      @NonNull TextView textBack, @NonNull TextView textCodeError, @NonNull TextView textCodeTip,
      @NonNull TextView textLoginTitle, @NonNull TextView textSendAgain,
      @NonNull TextView textToast) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.container = container;
    this.textBack = textBack;
    this.textCodeError = textCodeError;
    this.textCodeTip = textCodeTip;
    this.textLoginTitle = textLoginTitle;
    this.textSendAgain = textSendAgain;
    this.textToast = textToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.code_view;
      // The code view is checked before the root is cast, so if it is missing the error names
      // code_view even when the root is also of the wrong type.
      VerificationCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      // The root serves as container; a root that is not a LinearLayout throws ClassCastException
      // here, between the first lookup and the rest.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_code_error;
      TextView textCodeError = ViewBindings.findChildViewById(rootView, id);
      if (textCodeError == null) {
        break missingId;
      }

      id = R.id.text_code_tip;
      TextView textCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTip == null) {
        break missingId;
      }

      id = R.id.text_login_title;
      TextView textLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginTitle == null) {
        break missingId;
      }

      id = R.id.text_send_again;
      TextView textSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (textSendAgain == null) {
        break missingId;
      }

      id = R.id.text_toast;
      TextView textToast = ViewBindings.findChildViewById(rootView, id);
      if (textToast == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootView and once as container.
      return new ActivityLoginCodeVerifyBinding((LinearLayout) rootView, codeView, container,
          textBack, textCodeError, textCodeTip, textLoginTitle, textSendAgain, textToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the resend text fails with a message ending in
    // id/text_send_again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
