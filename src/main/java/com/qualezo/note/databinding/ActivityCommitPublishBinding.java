/*
 * Typed handle to the commit-publish screen: a title bar, a VerticalTabLayout, two RecyclerViews,
 * four ImageViews and four TextViews. Eight of them form four pairs whose ids differ only by a _2
 * suffix, and each member of a pair gets its own field. inflate builds the tree and calls bind,
 * which checks all twelve ids in order, returning an instance only when every view exists and
 * otherwise throwing NullPointerException with the first missing id's name.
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
import com.qualezo.note.widget.LayoutTitleActivity;
import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Holds the views of R.layout.activity_commit_publish.
 */
public final class ActivityCommitPublishBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectTeamPublishDown;

  @NonNull
  public final ImageView ivSelectTeamPublishDown2;

  @NonNull
  public final ImageView ivSelectTeamPublishRight;

  @NonNull
  public final ImageView ivSelectTeamPublishRight2;

  @NonNull
  public final LayoutTitleActivity layoutTitleCommitPublish;

  @NonNull
  public final RecyclerView rvCommitPublish;

  @NonNull
  public final RecyclerView rvCommitPublish2;

  /**
   * VerticalTabLayout comes from the q.rorbin verticaltablayout library; the binding only stores
   * the reference.
   */
  @NonNull
  public final VerticalTabLayout tab;

  @NonNull
  public final TextView tvCommitPublishSure;

  @NonNull
  public final TextView tvSelectTeamCount;

  @NonNull
  public final TextView tvSelectTeamPublish;

  @NonNull
  public final TextView tvSelectTeamPublish2;

  /**
   * Private constructor; bind alone calls it, after all twelve lookups have passed.
   */
  private ActivityCommitPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectTeamPublishDown, @NonNull ImageView ivSelectTeamPublishDown2,
      @NonNull ImageView ivSelectTeamPublishRight, @NonNull ImageView ivSelectTeamPublishRight2,
      @NonNull LayoutTitleActivity layoutTitleCommitPublish, @NonNull RecyclerView rvCommitPublish,
      @NonNull RecyclerView rvCommitPublish2, @NonNull VerticalTabLayout tab,
      @NonNull TextView tvCommitPublishSure, @NonNull TextView tvSelectTeamCount,
      @NonNull TextView tvSelectTeamPublish, @NonNull TextView tvSelectTeamPublish2) {
    this.rootView = rootView;
    this.ivSelectTeamPublishDown = ivSelectTeamPublishDown;
    this.ivSelectTeamPublishDown2 = ivSelectTeamPublishDown2;
    this.ivSelectTeamPublishRight = ivSelectTeamPublishRight;
    this.ivSelectTeamPublishRight2 = ivSelectTeamPublishRight2;
    this.layoutTitleCommitPublish = layoutTitleCommitPublish;
    this.rvCommitPublish = rvCommitPublish;
    this.rvCommitPublish2 = rvCommitPublish2;
    this.tab = tab;
    this.tvCommitPublishSure = tvCommitPublishSure;
    this.tvSelectTeamCount = tvSelectTeamCount;
    this.tvSelectTeamPublish = tvSelectTeamPublish;
    this.tvSelectTeamPublish2 = tvSelectTeamPublish2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommitPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes are not applied until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommitPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects; the
    // optional addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_commit_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommitPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break out of the labeled block leaves id naming the
      // view that was not found.
      id = R.id.iv_select_team_publish_down;
      ImageView ivSelectTeamPublishDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishDown == null) {
        break missingId;
      }

      // The _2 ids are distinct resources; a layout that defines iv_select_team_publish_down but
      // not its _2 twin passes the previous check and breaks here.
      id = R.id.iv_select_team_publish_down_2;
      ImageView ivSelectTeamPublishDown2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishDown2 == null) {
        break missingId;
      }

      id = R.id.iv_select_team_publish_right;
      ImageView ivSelectTeamPublishRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishRight == null) {
        break missingId;
      }

      id = R.id.iv_select_team_publish_right_2;
      ImageView ivSelectTeamPublishRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTeamPublishRight2 == null) {
        break missingId;
      }

      id = R.id.layout_title_commit_publish;
      LayoutTitleActivity layoutTitleCommitPublish = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCommitPublish == null) {
        break missingId;
      }

      id = R.id.rv_commit_publish;
      RecyclerView rvCommitPublish = ViewBindings.findChildViewById(rootView, id);
      if (rvCommitPublish == null) {
        break missingId;
      }

      id = R.id.rv_commit_publish_2;
      RecyclerView rvCommitPublish2 = ViewBindings.findChildViewById(rootView, id);
      if (rvCommitPublish2 == null) {
        break missingId;
      }

      // Example: if tab is missing, seven lookups have passed, id equals R.id.tab, and the four
      // TextView lookups after it are skipped.
      id = R.id.tab;
      // The declared type drives the generic lookup, so a view with this id that is not a
      // VerticalTabLayout throws ClassCastException rather than breaking.
      VerticalTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_commit_publish_sure;
      TextView tvCommitPublishSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitPublishSure == null) {
        break missingId;
      }

      id = R.id.tv_select_team_count;
      TextView tvSelectTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamCount == null) {
        break missingId;
      }

      id = R.id.tv_select_team_publish;
      TextView tvSelectTeamPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamPublish == null) {
        break missingId;
      }

      id = R.id.tv_select_team_publish_2;
      TextView tvSelectTeamPublish2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeamPublish2 == null) {
        break missingId;
      }

      // Only reached with twelve non-null views; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCommitPublishBinding((ConstraintLayout) rootView, ivSelectTeamPublishDown,
          ivSelectTeamPublishDown2, ivSelectTeamPublishRight, ivSelectTeamPublishRight2,
          layoutTitleCommitPublish, rvCommitPublish, rvCommitPublish2, tab, tvCommitPublishSure,
          tvSelectTeamCount, tvSelectTeamPublish, tvSelectTeamPublish2);
    }
    // getResourceName converts the saved id into package:id/name text, e.g. ending in id/tab for
    // the case above, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
