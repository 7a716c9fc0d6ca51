/*
 * Wraps the activity_select_team layout: a root LinearLayout with a title bar and a nested
 * LinearLayout, both required. The inflate methods create the tree and hand it to bind. bind
 * locates the two children by id, builds the object when both exist, and throws naming the missing
 * id when either is absent.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivitySelectTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSelectTeam;

  @NonNull
  public final LinearLayout llSelectTeam;

  private ActivitySelectTeamBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleSelectTeam, @NonNull LinearLayout llSelectTeam) {
    this.rootView = rootView;
    this.layoutTitleSelectTeam = layoutTitleSelectTeam;
    this.llSelectTeam = llSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment; the caller decides
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the addView below does it, which requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTeamBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies exactly the view that
    // came back null. If ll_select_team alone is missing, that id is the one named.
    missingId: {
      id = R.id.layout_title_select_team;
      LayoutTitleActivity layoutTitleSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSelectTeam == null) {
        break missingId;
      }

      id = R.id.ll_select_team;
      LinearLayout llSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTeam == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so bind requires the passed view to be the
      // LinearLayout root of this layout.
      return new ActivitySelectTeamBinding((LinearLayout) rootView, layoutTitleSelectTeam, llSelectTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
