/*
 * Binds the item_popup_calendar layout, exposing one ImageView and three TextViews beneath a
 * ConstraintLayout root. A view reaches bind either through inflate or directly from the caller.
 * bind resolves the four children in a fixed order, and either builds the holder or throws naming
 * the first absent id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.item_popup_calendar.
 */
public final class ItemPopupCalendarBinding implements ViewBinding {
  /**
   * This field holds the view given to bind, not a copy of it. getRoot returns this same
   * reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemPopupCalendarPoint;

  @NonNull
  public final TextView tvItemPopupCalendarLocation;

  @NonNull
  public final TextView tvItemPopupCalendarTime;

  @NonNull
  public final TextView tvItemPopupCalendarTitle;

  /**
   * The constructor is reachable only from bind, after all four lookups have returned non-null.
   */
  private ItemPopupCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemPopupCalendarPoint, @NonNull TextView tvItemPopupCalendarLocation,
      @NonNull TextView tvItemPopupCalendarTime, @NonNull TextView tvItemPopupCalendarTitle) {
    this.rootView = rootView;
    this.ivItemPopupCalendarPoint = ivItemPopupCalendarPoint;
    this.tvItemPopupCalendarLocation = tvItemPopupCalendarLocation;
    this.tvItemPopupCalendarTime = tvItemPopupCalendarTime;
    this.tvItemPopupCalendarTitle = tvItemPopupCalendarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent and not attached. It carries no layout params from a
   * container until the caller adds it to one.
   */
  @NonNull
  public static ItemPopupCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent makes LayoutInflater return the layout's own
    // root, which bind requires. Attaching happens separately in the step below.
    View root = inflater.inflate(R.layout.item_popup_calendar, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupCalendarBinding bind(@NonNull View rootView) {
    // id always holds the most recently attempted id, which is the one reported if the block is
    // left early.
    int id;
    missingId: {
      // Checks run in field order. If the point image exists but both the location and title texts
      // are missing, the break fires at location, and the message names
      // tv_item_popup_calendar_location.
      id = R.id.iv_item_popup_calendar_point;
      ImageView ivItemPopupCalendarPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPopupCalendarPoint == null) {
        break missingId;
      }

      id = R.id.tv_item_popup_calendar_location;
      TextView tvItemPopupCalendarLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPopupCalendarLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_popup_calendar_time;
      TextView tvItemPopupCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPopupCalendarTime == null) {
        break missingId;
      }

      id = R.id.tv_item_popup_calendar_title;
      TextView tvItemPopupCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPopupCalendarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ItemPopupCalendarBinding((ConstraintLayout) rootView, ivItemPopupCalendarPoint,
          tvItemPopupCalendarLocation, tvItemPopupCalendarTime, tvItemPopupCalendarTitle);
    }
    // The exception message pairs the fixed prefix with the resource name of the id that broke out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
