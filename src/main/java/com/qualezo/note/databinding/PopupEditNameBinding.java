/*
 * Binds the popup_edit_name layout: a root ConstraintLayout with one EditText and three TextViews.
 * inflate builds the tree and hands its root to bind, which may also be used on a tree inflated
 * elsewhere. bind finds the four children by id, the EditText first, and throws an exception
 * naming the first absent id, so a returned binding holds all four views.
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

/**
 * Holds the views of R.layout.popup_edit_name.
 */
public final class PopupEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPopupEditName;

  @NonNull
  public final TextView tvPopupEditNameCancel;

  @NonNull
  public final TextView tvPopupEditNameEditName1;

  @NonNull
  public final TextView tvPopupEditNameSure;

  private PopupEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPopupEditName, @NonNull TextView tvPopupEditNameCancel,
      @NonNull TextView tvPopupEditNameEditName1, @NonNull TextView tvPopupEditNameSure) {
    this.rootView = rootView;
    this.etPopupEditName = etPopupEditName;
    this.tvPopupEditNameCancel = tvPopupEditNameCancel;
    this.tvPopupEditNameEditName1 = tvPopupEditNameEditName1;
    this.tvPopupEditNameSure = tvPopupEditNameSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below so the bound root is the
    // inflated layout, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result that breaks here leaves the missing view's id
    // for the message below.
    missingId: {
      id = R.id.et_popup_edit_name;
      EditText etPopupEditName = ViewBindings.findChildViewById(rootView, id);
      if (etPopupEditName == null) {
        break missingId;
      }

      id = R.id.tv_popup_edit_name_cancel;
      TextView tvPopupEditNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupEditNameCancel == null) {
        break missingId;
      }

      // The resource id tv_popup_edit_name_edit_name_1 feeds the field tvPopupEditNameEditName1.
      id = R.id.tv_popup_edit_name_edit_name_1;
      TextView tvPopupEditNameEditName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupEditNameEditName1 == null) {
        break missingId;
      }

      id = R.id.tv_popup_edit_name_sure;
      TextView tvPopupEditNameSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupEditNameSure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new PopupEditNameBinding((ConstraintLayout) rootView, etPopupEditName, tvPopupEditNameCancel,
          tvPopupEditNameEditName1, tvPopupEditNameSure);
    }
    // The message carries the full resource name, ending in id/ and the entry name of the view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
