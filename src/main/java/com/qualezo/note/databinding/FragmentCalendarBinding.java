/*
 * Inflates or binds the fragment_calendar layout, whose ConstraintLayout root holds a
 * CalendarView, an add ImageView and a LayoutTitleMain title bar. The inflate methods create the
 * tree and pass it to bind, which looks up all three children. bind returns an instance only when
 * every child is present and otherwise throws naming the first missing id. Lookup order in bind
 * (calendar, add icon, title) decides which id is reported when several are absent.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleMain;

/**
 * Holds the views of R.layout.fragment_calendar.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivAddCalendar;

  @NonNull
  public final LayoutTitleMain layoutTitleCalendar;

  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivAddCalendar,
      @NonNull LayoutTitleMain layoutTitleCalendar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivAddCalendar = ivAddCalendar;
    this.layoutTitleCalendar = layoutTitleCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller attaches it, for example
    // by returning it as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches; the addView
    // below does, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // If both the calendar and the title bar are missing, only calendar_view is reported, because
    // it is checked first and the break skips the remaining lookups.
    missingId: {
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_add_calendar;
      ImageView ivAddCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCalendar == null) {
        break missingId;
      }

      id = R.id.layout_title_calendar;
      // The title bar here is a LayoutTitleMain, not the LayoutTitleActivity used by the activity
      // layouts, so the view under this id must be of that type.
      LayoutTitleMain layoutTitleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCalendar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, calendarView, ivAddCalendar,
          layoutTitleCalendar);
    }
    // Runs only after a break, building the exception text from the fixed prefix and the resource
    // name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
