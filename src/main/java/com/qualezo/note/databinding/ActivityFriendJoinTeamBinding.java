/*
 * Binds the friend-join-team layout, a title bar and a RecyclerView under a ConstraintLayout root,
 * to typed fields. inflate creates the tree from R.layout.activity_friend_join_team and passes its
 * root to bind. bind finds both children by ID and hands them to the private constructor; if
 * either is missing, bind throws and no binding is created.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityFriendJoinTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleFriendJoinTeam;

  @NonNull
  public final RecyclerView rvFriendJoinTeam;

  private ActivityFriendJoinTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleFriendJoinTeam,
      @NonNull RecyclerView rvFriendJoinTeam) {
    this.rootView = rootView;
    this.layoutTitleFriendJoinTeam = layoutTitleFriendJoinTeam;
    this.rvFriendJoinTeam = rvFriendJoinTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only with a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_friend_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendJoinTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so if the title bar is missing the error names
    // layout_title_friend_join_team and the RecyclerView is never looked up.
    missingId: {
      id = R.id.layout_title_friend_join_team;
      LayoutTitleActivity layoutTitleFriendJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFriendJoinTeam == null) {
        break missingId;
      }

      id = R.id.rv_friend_join_team;
      RecyclerView rvFriendJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendJoinTeam == null) {
        break missingId;
      }

      return new ActivityFriendJoinTeamBinding((ConstraintLayout) rootView,
          layoutTitleFriendJoinTeam, rvFriendJoinTeam);
    }
    // Resolves the failing ID to its resource name, so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
