/*
 * Binds the layout_nps layout: a FrameLayout root containing a FrameLayout, a ProgressBar and a
 * RoundWebView. inflate builds the tree and passes its root to bind, which looks up the three
 * children. bind returns a binding when all three are present and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydalin.nps.RoundWebView;
import com.cydalin.virtuallocation.R;

public final class LayoutNpsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by id, distinct from the root FrameLayout returned by getRoot().
   */
  @NonNull
  public final FrameLayout flNpsView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundWebView webViewNps;

  private LayoutNpsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNpsView,
      @NonNull ProgressBar progressBar, @NonNull RoundWebView webViewNps) {
    this.rootView = rootView;
    this.flNpsView = flNpsView;
    this.progressBar = progressBar;
    this.webViewNps = webViewNps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, if given, only supplies layout params. addView runs when
    // attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNpsBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order fl_nps_view, progress_bar, web_view_nps. A break leaves id on the
    // missing one for the message below.
    missingId: {
      id = R.id.fl_nps_view;
      FrameLayout flNpsView = ViewBindings.findChildViewById(rootView, id);
      if (flNpsView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view_nps;
      // A view with id web_view_nps that is not a RoundWebView throws ClassCastException at this
      // assignment instead of the missing-view exception.
      RoundWebView webViewNps = ViewBindings.findChildViewById(rootView, id);
      if (webViewNps == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a non-FrameLayout root
      // fails here with ClassCastException.
      return new LayoutNpsBinding((FrameLayout) rootView, flNpsView, progressBar, webViewNps);
    }
    // getResourceName converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
