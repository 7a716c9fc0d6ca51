/*
 * Binds the team announcement row layout to typed view references. inflate builds the view tree
 * from item_team_announcement and passes its root to bind. bind looks up each required child by id
 * and, only when all are found, hands them to the private constructor. The root is stored twice,
 * as rootView and as clItemTeamAnnouncement, so that field and getRoot return the same
 * ConstraintLayout. A caller that already holds an inflated row can call bind directly and skip
 * inflate.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * 小组公告
 */
public final class ItemTeamAnnouncementBinding implements ViewBinding {
  /**
   * Root of the row returned by getRoot; it is the same object as clItemTeamAnnouncement.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemAnnouncementContent;

  @NonNull
  public final ConstraintLayout clItemAnnouncementRight;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout clItemTeamAnnouncement;

  @NonNull
  public final TextView tvItemAnnouncementDelete;

  @NonNull
  public final TextView tvItemAnnouncementTop;

  @NonNull
  public final TextView tvTeamAnnouncementContent;

  @NonNull
  public final TextView tvTeamAnnouncementName;

  /**
   * Private, so instances come only from bind, which calls it after every child lookup has
   * returned a non-null view.
   */
  private ItemTeamAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemAnnouncementContent,
      @NonNull ConstraintLayout clItemAnnouncementRight,
      @NonNull ConstraintLayout clItemTeamAnnouncement,
      @NonNull TextView tvItemAnnouncementDelete, @NonNull TextView tvItemAnnouncementTop,
      @NonNull TextView tvTeamAnnouncementContent, @NonNull TextView tvTeamAnnouncementName) {
    this.rootView = rootView;
    this.clItemAnnouncementContent = clItemAnnouncementContent;
    this.clItemAnnouncementRight = clItemAnnouncementRight;
    this.clItemTeamAnnouncement = clItemTeamAnnouncement;
    this.tvItemAnnouncementDelete = tvItemAnnouncementDelete;
    this.tvItemAnnouncementTop = tvItemAnnouncementTop;
    this.tvTeamAnnouncementContent = tvTeamAnnouncementContent;
    this.tvTeamAnnouncementName = tvTeamAnnouncementName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot stays false
    // so the call returns the row's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_team_announcement, parent, false);
    // Attaching by hand here honours attachToParent while the binding stays rooted at the row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamAnnouncementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched for,
    // so the code after the block knows which view is missing.
    missingId: {
      id = R.id.cl_item_announcement_content;
      // Searches rootView's descendants and returns null when no view carries this id.
      ConstraintLayout clItemAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.cl_item_announcement_right;
      ConstraintLayout clItemAnnouncementRight = ViewBindings.findChildViewById(rootView, id);
      if (clItemAnnouncementRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout clItemTeamAnnouncement = (ConstraintLayout) rootView;

      id = R.id.tv_item_announcement_delete;
      TextView tvItemAnnouncementDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnnouncementDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_announcement_top;
      TextView tvItemAnnouncementTop = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAnnouncementTop == null) {
        break missingId;
      }

      id = R.id.tv_team_announcement_content;
      TextView tvTeamAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.tv_team_announcement_name;
      TextView tvTeamAnnouncementName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamAnnouncementName == null) {
        break missingId;
      }

      // Reached only when all six child lookups have found their views.
      return new ItemTeamAnnouncementBinding((ConstraintLayout) rootView,
          clItemAnnouncementContent, clItemAnnouncementRight, clItemTeamAnnouncement,
          tvItemAnnouncementDelete, tvItemAnnouncementTop, tvTeamAnnouncementContent,
          tvTeamAnnouncementName);
    }
    // Worked case: if tv_item_announcement_delete is absent, the first two lookups pass, the block
    // exits, and id here is R.id.tv_item_announcement_delete, whose full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
