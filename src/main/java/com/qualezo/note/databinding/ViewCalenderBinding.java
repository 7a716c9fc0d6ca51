/*
 * Wraps view_calender, whose root is a ViewFlipper, so rootView and rvDay hold the same object.
 * inflate passes the new tree to bind, which only null-checks and casts, with no child lookups.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualezo.note.R;

public final class ViewCalenderBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper rvDay;

  /**
   * When called from bind, both arguments are the same ViewFlipper.
   */
  private ViewCalenderBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper rvDay) {
    this.rootView = rootView;
    this.rvDay = rvDay;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null input throws a NullPointerException naming rootView. A root that is not a ViewFlipper
   * throws ClassCastException at the cast.
   */
  @NonNull
  public static ViewCalenderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewFlipper rvDay = (ViewFlipper) rootView;

    return new ViewCalenderBinding((ViewFlipper) rootView, rvDay);
  }
}
