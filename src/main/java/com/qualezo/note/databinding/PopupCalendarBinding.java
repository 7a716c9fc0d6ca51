/*
 * Binds the popup_calendar layout: a root ConstraintLayout with two ImageViews, a LinearLayout, a
 * ScrollView and a TextView. inflate builds the tree and passes its root to bind, which may also
 * be called on a tree inflated elsewhere. bind finds the five children by id in declaration order
 * and throws an exception naming the first one that is absent, so a returned binding holds all
 * five.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.popup_calendar.
 */
public final class PopupCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupCalendarDown;

  @NonNull
  public final ImageView ivPopupCalendarUp;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final ScrollView svPopupCalendar;

  @NonNull
  public final TextView tvPopupCalendarAdd;

  private PopupCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupCalendarDown, @NonNull ImageView ivPopupCalendarUp,
      @NonNull LinearLayout llCalendar, @NonNull ScrollView svPopupCalendar,
      @NonNull TextView tvPopupCalendarAdd) {
    this.rootView = rootView;
    this.ivPopupCalendarDown = ivPopupCalendarDown;
    this.ivPopupCalendarUp = ivPopupCalendarUp;
    this.llCalendar = llCalendar;
    this.svPopupCalendar = svPopupCalendar;
    this.tvPopupCalendarAdd = tvPopupCalendarAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params here; attaching waits for the next step, so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.popup_calendar, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to that view; for example, with
    // ll_calendar missing, the two image lookups succeed and the message ends in id/ll_calendar.
    missingId: {
      id = R.id.iv_popup_calendar_down;
      ImageView ivPopupCalendarDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupCalendarDown == null) {
        break missingId;
      }

      id = R.id.iv_popup_calendar_up;
      ImageView ivPopupCalendarUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupCalendarUp == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.sv_popup_calendar;
      ScrollView svPopupCalendar = ViewBindings.findChildViewById(rootView, id);
      if (svPopupCalendar == null) {
        break missingId;
      }

      id = R.id.tv_popup_calendar_add;
      TextView tvPopupCalendarAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCalendarAdd == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new PopupCalendarBinding((ConstraintLayout) rootView, ivPopupCalendarDown, ivPopupCalendarUp,
          llCalendar, svPopupCalendar, tvPopupCalendarAdd);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
