/*
 * Binds the activity_user_guide layout's three text views to final fields beside its LinearLayout
 * root. Both inflate overloads end in bind. bind finds the views in the order content1, last,
 * title1 and constructs the binding only when all three exist.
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

public final class ActivityUserGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideActivityContent1;

  @NonNull
  public final TextView guideActivityLast;

  @NonNull
  public final TextView guideActivityTitle1;

  private ActivityUserGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guideActivityContent1, @NonNull TextView guideActivityLast,
      @NonNull TextView guideActivityTitle1) {
    this.rootView = rootView;
    this.guideActivityContent1 = guideActivityContent1;
    this.guideActivityLast = guideActivityLast;
    this.guideActivityTitle1 = guideActivityTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookup order matters only for error reporting: with guide_activity_last and
    // guide_activity_title1 both missing, the exception names guide_activity_last, the earlier
    // one.
    missingId: {
      id = R.id.guide_activity_content1;
      TextView guideActivityContent1 = ViewBindings.findChildViewById(rootView, id);
      if (guideActivityContent1 == null) {
        break missingId;
      }

      id = R.id.guide_activity_last;
      TextView guideActivityLast = ViewBindings.findChildViewById(rootView, id);
      if (guideActivityLast == null) {
        break missingId;
      }

      id = R.id.guide_activity_title1;
      TextView guideActivityTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (guideActivityTitle1 == null) {
        break missingId;
      }

      // The root's type is not checked before the cast, so a root that is not a LinearLayout
      // throws ClassCastException here, after all three lookups have succeeded.
      return new ActivityUserGuideBinding((LinearLayout) rootView, guideActivityContent1,
          guideActivityLast, guideActivityTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
