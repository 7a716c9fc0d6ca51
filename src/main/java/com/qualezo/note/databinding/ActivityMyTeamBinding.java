/*
 * Binds the team screen's title bar, TabLayout and ViewPager to typed fields: inflate builds
 * R.layout.activity_my_team and bind resolves each view by ID, throwing if one is absent. No link
 * between the tab strip and the pager is made here.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleMyTeam;

  @NonNull
  public final TabLayout tabMyTeam;

  @NonNull
  public final ViewPager vpMyTeam;

  private ActivityMyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleMyTeam, @NonNull TabLayout tabMyTeam,
      @NonNull ViewPager vpMyTeam) {
    this.rootView = rootView;
    this.layoutTitleMyTeam = layoutTitleMyTeam;
    this.tabMyTeam = tabMyTeam;
    this.vpMyTeam = vpMyTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case of no parent: the view is inflated detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTeamBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, so when both tab_my_team and
    // vp_my_team are absent only tab_my_team is reported.
    missingId: {
      id = R.id.layout_title_my_team;
      LayoutTitleActivity layoutTitleMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMyTeam == null) {
        break missingId;
      }

      id = R.id.tab_my_team;
      TabLayout tabMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (tabMyTeam == null) {
        break missingId;
      }

      id = R.id.vp_my_team;
      ViewPager vpMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (vpMyTeam == null) {
        break missingId;
      }

      return new ActivityMyTeamBinding((ConstraintLayout) rootView, layoutTitleMyTeam, tabMyTeam,
          vpMyTeam);
    }
    // getResourceName gives the full name, such as com.qualezo.note:id/vp_my_team, which is
    // appended to the message so a crash log names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
