/*
 * Holds typed references to the seven required views of the activity_search layout under a
 * ConstraintLayout root. They are an address TextView, a Mapbox MapView, a Space, a pin ImageView,
 * a note TextView, a query EditText and a Mapbox results view. inflate() builds the layout and
 * calls bind(), which resolves each child by id in that order. bind() either constructs the
 * binding or throws, naming the first missing id. Each bind() does fresh lookups, and nothing is
 * cached between calls.
 */
package com.cydalin.virtuallocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;
import com.mapbox.search.ui.view.SearchResultsView;
import com.cydalin.virtuallocation.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fullAddress;

  @NonNull
  public final MapView map;

  /**
   * A Space draws nothing, but it must still exist in the layout because bind() treats it as
   * required.
   */
  @NonNull
  public final Space mapCenter;

  @NonNull
  public final ImageView mapPin;

  @NonNull
  public final TextView pinCorrectionNote;

  @NonNull
  public final EditText queryText;

  @NonNull
  public final SearchResultsView searchResultsView;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fullAddress,
      @NonNull MapView map, @NonNull Space mapCenter, @NonNull ImageView mapPin,
      @NonNull TextView pinCorrectionNote, @NonNull EditText queryText,
      @NonNull SearchResultsView searchResultsView) {
    this.rootView = rootView;
    this.fullAddress = fullAddress;
    this.map = map;
    this.mapCenter = mapCenter;
    this.mapPin = mapPin;
    this.pinCorrectionNote = pinCorrectionNote;
    this.queryText = queryText;
    this.searchResultsView = searchResultsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here; attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the failed id in place for the
      // message.
      id = R.id.full_address;
      TextView fullAddress = ViewBindings.findChildViewById(rootView, id);
      if (fullAddress == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_center;
      Space mapCenter = ViewBindings.findChildViewById(rootView, id);
      if (mapCenter == null) {
        break missingId;
      }

      id = R.id.map_pin;
      ImageView mapPin = ViewBindings.findChildViewById(rootView, id);
      if (mapPin == null) {
        break missingId;
      }

      id = R.id.pin_correction_note;
      TextView pinCorrectionNote = ViewBindings.findChildViewById(rootView, id);
      if (pinCorrectionNote == null) {
        break missingId;
      }

      id = R.id.query_text;
      EditText queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      SearchResultsView searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; any other root
      // type throws ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, fullAddress, map, mapCenter,
          mapPin, pinCorrectionNote, queryText, searchResultsView);
    }
    // The numeric id is resolved to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
