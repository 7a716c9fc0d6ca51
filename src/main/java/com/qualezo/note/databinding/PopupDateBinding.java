/*
 * Exposes the popup_date layout as a root ConstraintLayout, a FrameLayout and two TextViews.
 * inflate builds the tree and passes the root to bind, which finds the three children by id in
 * order and throws an exception naming the first one it does not find.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.popup_date.
 */
public final class PopupDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPopupDate;

  @NonNull
  public final TextView tvPopupDateCancel;

  @NonNull
  public final TextView tvPopupDateSure;

  private PopupDateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPopupDate,
      @NonNull TextView tvPopupDateCancel, @NonNull TextView tvPopupDateSure) {
    this.rootView = rootView;
    this.flPopupDate = flPopupDate;
    this.tvPopupDateCancel = tvPopupDateCancel;
    this.tvPopupDateSure = tvPopupDateSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root; when attachToParent is true the root
    // is added to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.popup_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDateBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup skips the return; for example, if fl_popup_date is found but
    // tv_popup_date_cancel is not, the sure view is never looked up and the message ends in
    // id/tv_popup_date_cancel.
    missingId: {
      id = R.id.fl_popup_date;
      FrameLayout flPopupDate = ViewBindings.findChildViewById(rootView, id);
      if (flPopupDate == null) {
        break missingId;
      }

      id = R.id.tv_popup_date_cancel;
      TextView tvPopupDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDateCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_date_sure;
      TextView tvPopupDateSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDateSure == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a ConstraintLayout.
      return new PopupDateBinding((ConstraintLayout) rootView, flPopupDate, tvPopupDateCancel,
          tvPopupDateSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
