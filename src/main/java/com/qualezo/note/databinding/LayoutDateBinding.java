/*
 * Wraps the layout_date resource, exposing six WheelView fields for the date and time parts and
 * the LinearLayout named timepicker. inflate builds the view and passes it to bind, which checks
 * the seven children in a fixed order. bind either constructs the holder or throws naming the
 * first missing id, so no field is ever null on a built instance.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.contrarywind.view.WheelView;

public final class LayoutDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 日
   */
  @NonNull
  public final WheelView day;

  /**
   * 时
   */
  @NonNull
  public final WheelView hour;

  /**
   * 分
   */
  @NonNull
  public final WheelView min;

  /**
   * 月
   */
  @NonNull
  public final WheelView month;

  /**
   * 秒
   */
  @NonNull
  public final WheelView second;

  /**
   * The only child that is not a WheelView; bind resolves it between second and year.
   */
  @NonNull
  public final LinearLayout timepicker;

  /**
   * 年
   */
  @NonNull
  public final WheelView year;

  /**
   * Only bind calls this, after each argument has been found; values are stored without further
   * checks.
   */
  private LayoutDateBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects; attaching
    // afterwards with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run alphabetically by id rather than from year down to second, so if year and day
    // are both absent, the exception names day because it is checked first.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // All seven views exist here; the cast to ConstraintLayout throws ClassCastException if the
      // root has a different type.
      return new LayoutDateBinding((ConstraintLayout) rootView, day, hour, min, month, second,
          timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
