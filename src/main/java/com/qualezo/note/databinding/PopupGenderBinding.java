/*
 * Exposes the popup_gender layout as a root LinearLayout and three TextViews. inflate builds the
 * tree and passes the root to bind, which finds the three TextViews by id in order and throws an
 * exception naming the first one it cannot find.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.popup_gender.
 */
public final class PopupGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupGenderCancel;

  @NonNull
  public final TextView tvPopupGenderMan;

  @NonNull
  public final TextView tvPopupGenderWoman;

  private PopupGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupGenderCancel,
      @NonNull TextView tvPopupGenderMan, @NonNull TextView tvPopupGenderWoman) {
    this.rootView = rootView;
    this.tvPopupGenderCancel = tvPopupGenderCancel;
    this.tvPopupGenderMan = tvPopupGenderMan;
    this.tvPopupGenderWoman = tvPopupGenderWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflated root, not the parent, is returned; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGenderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw; for example, with tv_popup_gender_man missing, the
    // cancel view is found, the woman view is never looked up, and the message ends in
    // id/tv_popup_gender_man.
    missingId: {
      id = R.id.tv_popup_gender_cancel;
      TextView tvPopupGenderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGenderCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_gender_man;
      TextView tvPopupGenderMan = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGenderMan == null) {
        break missingId;
      }

      id = R.id.tv_popup_gender_woman;
      TextView tvPopupGenderWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupGenderWoman == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout roots of the popup bindings, this root is cast to LinearLayout
      // and throws ClassCastException if it is not one.
      return new PopupGenderBinding((LinearLayout) rootView, tvPopupGenderCancel, tvPopupGenderMan,
          tvPopupGenderWoman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
