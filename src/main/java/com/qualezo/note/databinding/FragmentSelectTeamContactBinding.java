/*
 * Holds the RecyclerView of the team-contact selection fragment layout together with its
 * ConstraintLayout root. Inflating goes through the three-argument inflate, which inflates without
 * attaching and optionally adds the root to the parent. It finishes in bind, where the list is
 * found by ID or an exception is thrown.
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

/**
 * Holds the views of R.layout.fragment_select_team_contact.
 */
public final class FragmentSelectTeamContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFragmentSelectTeamContact;

  private FragmentSelectTeamContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFragmentSelectTeamContact) {
    this.rootView = rootView;
    this.rvFragmentSelectTeamContact = rvFragmentSelectTeamContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTeamContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the inflated root gets no
    // layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTeamContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_team_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTeamContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_fragment_select_team_contact;
      RecyclerView rvFragmentSelectTeamContact = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentSelectTeamContact == null) {
        break missingId;
      }

      // Reached only when the list was found, so the constructor never receives null for its one
      // required view.
      return new FragmentSelectTeamContactBinding((ConstraintLayout) rootView,
          rvFragmentSelectTeamContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
