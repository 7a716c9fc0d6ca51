/*
 * Binds R.layout.activity_search_place to a title bar, an EditText and a TextView under a
 * LinearLayout root. inflate creates the tree and calls bind. bind searches for the three ids in a
 * fixed order and either returns a fully populated object or throws, naming the id it could not
 * find.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivitySearchPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSearchPlace;

  @NonNull
  public final EditText etSearchPlace;

  @NonNull
  public final TextView tvSearchPlaceLocation;

  private ActivitySearchPlaceBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleSearchPlace, @NonNull EditText etSearchPlace, @NonNull TextView tvSearchPlaceLocation) {
    this.rootView = rootView;
    this.layoutTitleSearchPlace = layoutTitleSearchPlace;
    this.etSearchPlace = etSearchPlace;
    this.tvSearchPlaceLocation = tvSearchPlaceLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView below, so bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_search_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the failing view. For
      // example, it holds tv_search_place_location's id if the first two views are found but that
      // one is not.
      id = R.id.layout_title_search_place;
      LayoutTitleActivity layoutTitleSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSearchPlace == null) {
        break missingId;
      }

      id = R.id.et_search_place;
      EditText etSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPlace == null) {
        break missingId;
      }

      id = R.id.tv_search_place_location;
      TextView tvSearchPlaceLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPlaceLocation == null) {
        break missingId;
      }

      return new ActivitySearchPlaceBinding((LinearLayout) rootView, layoutTitleSearchPlace, etSearchPlace, tvSearchPlaceLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised before any object is constructed, so a failed bind leaves no partial
    // binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
