/*
 * Binds R.layout.activity_quit_team to its title bar and RecyclerView under a LinearLayout root.
 * Both inflate overloads build the tree and call bind. bind looks each child up by id and either
 * constructs the object or throws, naming the missing id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityQuitTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleQuitTeam;

  @NonNull
  public final RecyclerView rvQuitTeam;

  private ActivityQuitTeamBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleQuitTeam, @NonNull RecyclerView rvQuitTeam) {
    this.rootView = rootView;
    this.layoutTitleQuitTeam = layoutTitleQuitTeam;
    this.rvQuitTeam = rvQuitTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuitTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuitTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the new root rather than the parent,
    // which is what bind needs. Attaching is done by addView if requested.
    View root = inflater.inflate(R.layout.activity_quit_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuitTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is checked first, so when both views are missing the error names
      // layout_title_quit_team.
      id = R.id.layout_title_quit_team;
      LayoutTitleActivity layoutTitleQuitTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleQuitTeam == null) {
        break missingId;
      }

      id = R.id.rv_quit_team;
      RecyclerView rvQuitTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvQuitTeam == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a top view other than LinearLayout fails here with
      // ClassCastException.
      return new ActivityQuitTeamBinding((LinearLayout) rootView, layoutTitleQuitTeam, rvQuitTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
