/*
 * Binds popup_logout, a LinearLayout root with two text views, tv_popup_logout and
 * tv_popup_logout_cancel. inflate creates the views from the layout and hands the root to bind,
 * which resolves both children in order and returns a binding holding them. The binding keeps no
 * other state.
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
 * Holds the views of R.layout.popup_logout.
 */
public final class PopupLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupLogout;

  @NonNull
  public final TextView tvPopupLogoutCancel;

  private PopupLogoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupLogout,
      @NonNull TextView tvPopupLogoutCancel) {
    this.rootView = rootView;
    this.tvPopupLogout = tvPopupLogout;
    this.tvPopupLogoutCancel = tvPopupLogoutCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLogoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block lets the code below
    // name exactly the view that was missing. The first missing view stops the search.
    missingId: {
      id = R.id.tv_popup_logout;
      TextView tvPopupLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLogout == null) {
        break missingId;
      }

      id = R.id.tv_popup_logout_cancel;
      TextView tvPopupLogoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLogoutCancel == null) {
        break missingId;
      }

      return new PopupLogoutBinding((LinearLayout) rootView, tvPopupLogout, tvPopupLogoutCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks either child, for example one where tv_popup_logout_cancel
    // was renamed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
