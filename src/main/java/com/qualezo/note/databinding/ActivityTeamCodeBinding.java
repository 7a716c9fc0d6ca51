/*
 * Binds the activity_team_code layout, exposing a LayoutTitleActivity and four TextViews as typed
 * final fields alongside the ConstraintLayout root. inflate builds the tree and bind resolves the
 * five ids in order. The binding is created only when all five exist; otherwise bind throws with
 * the name of the first missing id.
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
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityTeamCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. The other fields are views found under it, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleAddTeamMember;

  @NonNull
  public final TextView tvTeamCode;

  @NonNull
  public final TextView tvTeamCodeCopy;

  @NonNull
  public final TextView tvTeamCodeShared;

  @NonNull
  public final TextView tvTeamCodeTime;

  /**
   * Private, so every instance comes from bind with five non-null views. Four arguments share the
   * TextView type, so swapping two compiles but binds the wrong view.
   */
  private ActivityTeamCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleAddTeamMember, @NonNull TextView tvTeamCode,
      @NonNull TextView tvTeamCodeCopy, @NonNull TextView tvTeamCodeShared,
      @NonNull TextView tvTeamCodeTime) {
    this.rootView = rootView;
    this.layoutTitleAddTeamMember = layoutTitleAddTeamMember;
    this.tvTeamCode = tvTeamCode;
    this.tvTeamCodeCopy = tvTeamCodeCopy;
    this.tvTeamCodeShared = tvTeamCodeShared;
    this.tvTeamCodeTime = tvTeamCodeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for the root's layout params. Attaching happens by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so if a view is missing the exception comes after the root has
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeamCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block with its id set.
    int id;
    missingId: {
      id = R.id.layout_title_add_team_member;
      // Must be a LayoutTitleActivity from com.qualezo.note.widget or a subclass. Another class under
      // this id throws ClassCastException here.
      LayoutTitleActivity layoutTitleAddTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAddTeamMember == null) {
        break missingId;
      }

      id = R.id.tv_team_code;
      TextView tvTeamCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCode == null) {
        break missingId;
      }

      id = R.id.tv_team_code_copy;
      TextView tvTeamCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCodeCopy == null) {
        break missingId;
      }

      id = R.id.tv_team_code_shared;
      TextView tvTeamCodeShared = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCodeShared == null) {
        break missingId;
      }

      id = R.id.tv_team_code_time;
      TextView tvTeamCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCodeTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityTeamCodeBinding((ConstraintLayout) rootView, layoutTitleAddTeamMember,
          tvTeamCode, tvTeamCodeCopy, tvTeamCodeShared, tvTeamCodeTime);
    }
    // Only a break gets here, so id is the first lookup that found nothing. If tv_team_code_copy
    // and tv_team_code_time are both missing, only tv_team_code_copy appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
