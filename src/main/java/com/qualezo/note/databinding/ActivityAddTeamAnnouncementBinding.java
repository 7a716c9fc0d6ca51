/*
 * Typed handle to the add-team-announcement layout: inflate builds the view tree and hands it to
 * bind, which looks up the title bar and the text field by id and throws if either is missing.
 * Because the constructor is private and only bind calls it, both public fields of a built
 * instance are non-null.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityAddTeamAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleAddTeamAnnouncement;

  @NonNull
  public final EditText etAddTeamAnnouncement;

  private ActivityAddTeamAnnouncementBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleAddTeamAnnouncement, @NonNull EditText etAddTeamAnnouncement) {
    this.rootView = rootView;
    this.layoutTitleAddTeamAnnouncement = layoutTitleAddTeamAnnouncement;
    this.etAddTeamAnnouncement = etAddTeamAnnouncement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand; parent still supplies
    // LayoutParams. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_team_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title_add_team_announcement;
      LayoutTitleActivity layoutTitleAddTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAddTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.et_add_team_announcement;
      EditText etAddTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (etAddTeamAnnouncement == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddTeamAnnouncementBinding((LinearLayout) rootView, layoutTitleAddTeamAnnouncement, etAddTeamAnnouncement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
