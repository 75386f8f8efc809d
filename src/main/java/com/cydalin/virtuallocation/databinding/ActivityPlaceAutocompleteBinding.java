/*
 * Holds typed references to the five required views of the activity_place_autocomplete layout
 * under a ConstraintLayout root: a query EditText, a Mapbox MapView, a CoordinatorLayout container
 * and two Mapbox search views. inflate() builds the layout and calls bind(), which finds each
 * child by id in field order. bind() either constructs the binding or throws a
 * NullPointerException naming the first id not found. The binding only stores references and sets
 * no listeners.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;
import com.mapbox.search.ui.view.SearchResultsView;
import com.mapbox.search.ui.view.place.SearchPlaceBottomSheetView;
import com.cydalin.virtuallocation.R;

public final class ActivityPlaceAutocompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText APAQueryText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final CoordinatorLayout searchContainerView;

  /**
   * searchPlaceView and searchResultsView have separate ids, and both must be present for bind()
   * to succeed.
   */
  @NonNull
  public final SearchPlaceBottomSheetView searchPlaceView;

  @NonNull
  public final SearchResultsView searchResultsView;

  private ActivityPlaceAutocompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText APAQueryText, @NonNull MapView mapView,
      @NonNull CoordinatorLayout searchContainerView,
      @NonNull SearchPlaceBottomSheetView searchPlaceView,
      @NonNull SearchResultsView searchResultsView) {
    this.rootView = rootView;
    this.APAQueryText = APAQueryText;
    this.mapView = mapView;
    this.searchContainerView = searchContainerView;
    this.searchPlaceView = searchPlaceView;
    this.searchResultsView = searchResultsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the root takes layout params from parent when one is
    // given, and is attached below only on request.
    View root = inflater.inflate(R.layout.activity_place_autocomplete, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceAutocompleteBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // This is the first lookup, so its id is what the error reports when the query field is
      // missing along with others.
      id = R.id.APA_query_text;
      EditText APAQueryText = ViewBindings.findChildViewById(rootView, id);
      if (APAQueryText == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.search_container_view;
      CoordinatorLayout searchContainerView = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerView == null) {
        break missingId;
      }

      id = R.id.search_place_view;
      SearchPlaceBottomSheetView searchPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (searchPlaceView == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type could fail
      // the cast.
      return new ActivityPlaceAutocompleteBinding((ConstraintLayout) rootView, APAQueryText,
          mapView, searchContainerView, searchPlaceView, searchResultsView);
    }
    // Reached only through a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
