/*
 * Binds the popup_join_team layout: a root ConstraintLayout and three TextViews. inflate builds
 * the tree and hands its root to bind, which may also be called on an already inflated tree. bind
 * finds the three TextViews by id in order and throws an exception naming the first absent id, so
 * a returned binding holds all three.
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
 * Holds the views of R.layout.popup_join_team.
 */
public final class PopupJoinTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPopupJoinTeamCancel;

  @NonNull
  public final TextView tvPopupJoinTeamSure;

  @NonNull
  public final TextView tvPopupJoinTeamTip;

  private PopupJoinTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPopupJoinTeamCancel, @NonNull TextView tvPopupJoinTeamSure,
      @NonNull TextView tvPopupJoinTeamTip) {
    this.rootView = rootView;
    this.tvPopupJoinTeamCancel = tvPopupJoinTeamCancel;
    this.tvPopupJoinTeamSure = tvPopupJoinTeamSure;
    this.tvPopupJoinTeamTip = tvPopupJoinTeamTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation; the separate addView keeps the
    // returned root the inflated layout, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id set to that view; for example, if only
    // tv_popup_join_team_tip is absent, both earlier lookups succeed and the message ends in
    // id/tv_popup_join_team_tip.
    missingId: {
      id = R.id.tv_popup_join_team_cancel;
      TextView tvPopupJoinTeamCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupJoinTeamCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_join_team_sure;
      TextView tvPopupJoinTeamSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupJoinTeamSure == null) {
        break missingId;
      }

      id = R.id.tv_popup_join_team_tip;
      TextView tvPopupJoinTeamTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupJoinTeamTip == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new PopupJoinTeamBinding((ConstraintLayout) rootView, tvPopupJoinTeamCancel,
          tvPopupJoinTeamSure, tvPopupJoinTeamTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
