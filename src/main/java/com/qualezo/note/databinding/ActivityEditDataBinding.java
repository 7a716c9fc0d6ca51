/*
 * Binds the activity_edit_data layout's three required children, an EditText, a title widget and a
 * TextView, to fields under a ConstraintLayout root. bind checks them in that order and throws a
 * NullPointerException naming the first absent id; both inflate overloads end in bind.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_edit_data.
 */
public final class ActivityEditDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etEditData;

  @NonNull
  public final LayoutTitleActivity layoutTitleEditData;

  @NonNull
  public final TextView tvEditDataFinish;

  private ActivityEditDataBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEditData,
      @NonNull LayoutTitleActivity layoutTitleEditData, @NonNull TextView tvEditDataFinish) {
    this.rootView = rootView;
    this.etEditData = etEditData;
    this.layoutTitleEditData = layoutTitleEditData;
    this.tvEditDataFinish = tvEditDataFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; addView attaches afterwards and
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityEditDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves the failing id for the message after the
    // block.
    missingId: {
      id = R.id.et_edit_data;
      EditText etEditData = ViewBindings.findChildViewById(rootView, id);
      if (etEditData == null) {
        break missingId;
      }

      id = R.id.layout_title_edit_data;
      LayoutTitleActivity layoutTitleEditData = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleEditData == null) {
        break missingId;
      }

      id = R.id.tv_edit_data_finish;
      TextView tvEditDataFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDataFinish == null) {
        break missingId;
      }

      // Only reached when all three views exist; casting the root throws ClassCastException if it
      // is not a ConstraintLayout.
      return new ActivityEditDataBinding((ConstraintLayout) rootView, etEditData, layoutTitleEditData,
          tvEditDataFinish);
    }
    // Converts the int id to its full resource name, for example the tv_edit_data_finish entry
    // when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
