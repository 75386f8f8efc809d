/*
 * Holds typed references to the three required views of the activity_newsearch layout under a
 * FrameLayout root. inflate() creates the layout and hands the root to bind(), which finds each
 * child by id. bind() either constructs the binding or throws, naming the first id it could not
 * find.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.search.ui.view.SearchResultsView;
import com.cydalin.virtuallocation.R;

public final class ActivityNewsearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ImageSearchBack;

  @NonNull
  public final EditText queryEditText;

  /**
   * This is the results view from the Mapbox search UI library, looked up like any other child.
   */
  @NonNull
  public final SearchResultsView searchResultsView;

  private ActivityNewsearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView ImageSearchBack,
      @NonNull EditText queryEditText, @NonNull SearchResultsView searchResultsView) {
    this.rootView = rootView;
    this.ImageSearchBack = ImageSearchBack;
    this.queryEditText = queryEditText;
    this.searchResultsView = searchResultsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that parent.addView below does the attaching; parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_newsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsearchBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so the error names the first missing id of the three.
      id = R.id.ImageSearchBack;
      ImageView ImageSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ImageSearchBack == null) {
        break missingId;
      }

      id = R.id.query_edit_text;
      EditText queryEditText = ViewBindings.findChildViewById(rootView, id);
      if (queryEditText == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, and a root that is not a FrameLayout
      // throws ClassCastException.
      return new ActivityNewsearchBinding((FrameLayout) rootView, ImageSearchBack, queryEditText,
          searchResultsView);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
