/*
 * Binds the activity_create_or_join_team layout, whose root is a LinearLayout, to five typed child
 * views. Both inflate overloads delegate to bind, which looks each id up in declaration order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityCreateOrJoinTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleCreateOrJoinTeam;

  @NonNull
  public final EditText etCreateTeamName;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final EditText etJoinTeamCode;

  @NonNull
  public final TextView tvJoinTeam;

  /**
   * Only bind calls this, after every view was found, so no field is ever null.
   */
  private ActivityCreateOrJoinTeamBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleCreateOrJoinTeam, @NonNull EditText etCreateTeamName, @NonNull TextView tvCreateTeam, @NonNull EditText etJoinTeamCode, @NonNull TextView tvJoinTeam) {
    this.rootView = rootView;
    this.layoutTitleCreateOrJoinTeam = layoutTitleCreateOrJoinTeam;
    this.etCreateTeamName = etCreateTeamName;
    this.tvCreateTeam = tvCreateTeam;
    this.etJoinTeamCode = etJoinTeamCode;
    this.tvJoinTeam = tvJoinTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root to the parent only on request; the parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCreateOrJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_or_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing all five ids; otherwise the cast at the return or
   * the missing-id exception stops binding.
   */
  @NonNull
  public static ActivityCreateOrJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup so that a break leaves the failing id in place for the
    // message below.
    missingId: {
      id = R.id.layout_title_create_or_join_team;
      LayoutTitleActivity layoutTitleCreateOrJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCreateOrJoinTeam == null) {
        break missingId;
      }

      id = R.id.et_create_team_name;
      EditText etCreateTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etCreateTeamName == null) {
        break missingId;
      }

      id = R.id.tv_create_team;
      TextView tvCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeam == null) {
        break missingId;
      }

      id = R.id.et_join_team_code;
      EditText etJoinTeamCode = ViewBindings.findChildViewById(rootView, id);
      if (etJoinTeamCode == null) {
        break missingId;
      }

      id = R.id.tv_join_team;
      TextView tvJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTeam == null) {
        break missingId;
      }

      return new ActivityCreateOrJoinTeamBinding((LinearLayout) rootView, layoutTitleCreateOrJoinTeam, etCreateTeamName, tvCreateTeam, etJoinTeamCode, tvJoinTeam);
    }
    // For example, if et_join_team_code is absent, the first three lookups succeed, the fourth
    // breaks, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
