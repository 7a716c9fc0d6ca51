/*
 * Binds R.layout.activity_join_new_team to typed references for its title bar, team code field and
 * two text views. Both inflate overloads build the tree and pass it to bind. bind searches for
 * four ids in a fixed order, then either constructs the object with all four views plus the
 * LinearLayout root or throws.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_join_new_team.
 */
public final class ActivityJoinNewTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleJoinNewTeam;

  @NonNull
  public final EditText etTeamCode;

  @NonNull
  public final TextView tvJoinTeam;

  @NonNull
  public final TextView tvSkip;

  private ActivityJoinNewTeamBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleJoinNewTeam, @NonNull EditText etTeamCode, @NonNull TextView tvJoinTeam, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.layoutTitleJoinNewTeam = layoutTitleJoinNewTeam;
    this.etTeamCode = etTeamCode;
    this.tvJoinTeam = tvJoinTeam;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinNewTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinNewTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_new_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinNewTeamBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, code field, join, skip. The first one that returns null ends the block,
    // and the later ids are never searched.
    missingId: {
      id = R.id.layout_title_join_new_team;
      LayoutTitleActivity layoutTitleJoinNewTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleJoinNewTeam == null) {
        break missingId;
      }

      id = R.id.et_team_code;
      EditText etTeamCode = ViewBindings.findChildViewById(rootView, id);
      if (etTeamCode == null) {
        break missingId;
      }

      id = R.id.tv_join_team;
      TextView tvJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTeam == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, so every field passed to the
      // constructor is non-null.
      return new ActivityJoinNewTeamBinding((LinearLayout) rootView, layoutTitleJoinNewTeam, etTeamCode, tvJoinTeam, tvSkip);
    }
    // getResourceName turns the numeric value left in id into its resource name for the exception
    // text, for example tv_skip's name if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
