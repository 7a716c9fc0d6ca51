/*
 * Binds the my-team fragment layout, whose root is a ScrollView, to the LinearLayout it holds. The
 * inflate and bind methods follow one path: inflate the layout, optionally attach it, then find
 * the child by ID or throw.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Unlike the ConstraintLayout-rooted bindings, getRoot here narrows its return type to ScrollView
 * and bind casts the given root to ScrollView, so passing another root type fails with a
 * ClassCastException.
 */
public final class FragmentMyTeamBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llMyTeam;

  private FragmentMyTeamBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llMyTeam) {
    this.rootView = rootView;
    this.llMyTeam = llMyTeam;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, a missing ll_my_team is the only way to reach the throw
      // below.
      id = R.id.ll_my_team;
      LinearLayout llMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (llMyTeam == null) {
        break missingId;
      }

      return new FragmentMyTeamBinding((ScrollView) rootView, llMyTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
