/*
 * Binds the layout_calendar layout, a ConstraintLayout containing one RecyclerView, to a typed
 * field. inflate builds the tree and bind resolves the RecyclerView or throws naming its id. This
 * binding does not set an adapter or layout manager; that is left to whoever holds
 * rvLayoutCalendar.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class LayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLayoutCalendar;

  private LayoutCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLayoutCalendar) {
    this.rootView = rootView;
    this.rvLayoutCalendar = rvLayoutCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the calendar's root; attachToParent is applied
    // by addView below.
    View root = inflater.inflate(R.layout.layout_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Set before the lookup so that, if the RecyclerView is absent, the throw below reports
      // rv_layout_calendar.
      id = R.id.rv_layout_calendar;
      RecyclerView rvLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutCalendar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCalendarBinding((ConstraintLayout) rootView, rvLayoutCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
