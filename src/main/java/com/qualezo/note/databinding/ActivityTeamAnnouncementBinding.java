/*
 * Binds the activity_team_announcement layout, exposing a nested ConstraintLayout, two ImageViews,
 * a RecyclerView and two TextViews as typed final fields. inflate builds the tree and passes the
 * root to bind. bind resolves the six ids in order and constructs the binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityTeamAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTeamAnnouncement;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  /**
   * Only the RecyclerView itself is bound. It gets no adapter or layout manager here, so the
   * caller has to set those before it can show items.
   */
  @NonNull
  public final RecyclerView rvTeamAnnouncement;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and it has already rejected null for each view.
   */
  private ActivityTeamAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTeamAnnouncement, @NonNull ImageView ivAdd,
      @NonNull ImageView ivLayoutTitleBack, @NonNull RecyclerView rvTeamAnnouncement,
      @NonNull TextView tvAdd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTeamAnnouncement = clTeamAnnouncement;
    this.ivAdd = ivAdd;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.rvTeamAnnouncement = rvTeamAnnouncement;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToParent true the root is added
    // afterwards, and a null parent then fails on addView.
    View root = inflater.inflate(R.layout.activity_team_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamAnnouncementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block with its id set.
    int id;
    missingId: {
      id = R.id.cl_team_announcement;
      ConstraintLayout clTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.rv_team_announcement;
      // Assigning to RecyclerView casts the found view, so another class under
      // rv_team_announcement throws ClassCastException instead of the missing-view error.
      RecyclerView rvTeamAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityTeamAnnouncementBinding((ConstraintLayout) rootView, clTeamAnnouncement,
          ivAdd, ivLayoutTitleBack, rvTeamAnnouncement, tvAdd, tvTitle);
    }
    // id still holds the lookup that broke out. For example, it is iv_add when that is the first
    // absent view, even if tv_title is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
