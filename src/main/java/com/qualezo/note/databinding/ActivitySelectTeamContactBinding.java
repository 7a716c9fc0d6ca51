/*
 * Inflates or binds the activity_select_team_contact layout and exposes four required children of
 * its LinearLayout root: a title bar, two TextViews for create and join, and a FrameLayout. bind
 * checks the children one by one in that order. It constructs the object only when all four are
 * found and otherwise throws for the first one missing. Callers reach the root only through
 * getRoot, which returns the same LinearLayout that bind received.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivitySelectTeamContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleSelectTeamContact;

  @NonNull
  public final TextView tvSelectTeamContactCreate;

  @NonNull
  public final TextView tvSelectTeamContactJoin;

  @NonNull
  public final FrameLayout flSelectTeamContact;

  private ActivitySelectTeamContactBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleSelectTeamContact, @NonNull TextView tvSelectTeamContactCreate, @NonNull TextView tvSelectTeamContactJoin, @NonNull FrameLayout flSelectTeamContact) {
    this.rootView = rootView;
    this.layoutTitleSelectTeamContact = layoutTitleSelectTeamContact;
    this.tvSelectTeamContactCreate = tvSelectTeamContactCreate;
    this.tvSelectTeamContactJoin = tvSelectTeamContactJoin;
    this.flSelectTeamContact = flSelectTeamContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTeamContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent is false and no addView call can occur.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTeamContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from the parent but never attaches; attaching happens
    // below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_select_team_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTeamContactBinding bind(@NonNull View rootView) {
    int id;
    // A missing view ends this block early through break, skipping every later lookup and the
    // constructor. The throw after the block then reports id, which holds the failed lookup's id.
    missingId: {
      id = R.id.layout_title_select_team_contact;
      LayoutTitleActivity layoutTitleSelectTeamContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSelectTeamContact == null) {
        break missingId;
      }

      id = R.id.tv_select_team_contact_create;
      TextView tvSelectTeamContactCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamContactCreate == null) {
        break missingId;
      }

      // The create and join TextViews are separate required ids; both must exist even though they
      // share a type.
      id = R.id.tv_select_team_contact_join;
      TextView tvSelectTeamContactJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamContactJoin == null) {
        break missingId;
      }

      id = R.id.fl_select_team_contact;
      FrameLayout flSelectTeamContact = ViewBindings.findChildViewById(rootView, id);
      if (flSelectTeamContact == null) {
        break missingId;
      }

      // Runs only when all four lookups return non-null; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ActivitySelectTeamContactBinding((LinearLayout) rootView, layoutTitleSelectTeamContact, tvSelectTeamContactCreate, tvSelectTeamContactJoin, flSelectTeamContact);
    }
    // Because id changes before each lookup, this resolves the name of the view that failed, not
    // the last one checked. If only fl_select_team_contact is missing, the name for
    // fl_select_team_contact is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
