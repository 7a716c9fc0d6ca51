/*
 * Wraps an inflated popup_kicked layout and its single text view so callers reach them without
 * findViewById. Both inflate overloads end in bind, which looks the child up under the root and
 * builds the instance, or throws an exception naming the missing id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.popup_kicked.
 */
public final class PopupKickedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPopupKickedSure;

  /**
   * Private: instances come only from bind, which has already checked that the text view exists.
   */
  private PopupKickedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPopupKickedSure) {
    this.rootView = rootView;
    this.tvPopupKickedSure = tvPopupKickedSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKickedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKickedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.popup_kicked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKickedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_popup_kicked_sure;
      TextView tvPopupKickedSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupKickedSure == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new PopupKickedBinding((ConstraintLayout) rootView, tvPopupKickedSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
