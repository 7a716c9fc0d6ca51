/*
 * Typed handle to the comment detail screen, holding seventeen child views: a CardView, six
 * ImageViews, a CircleImageView, a FixedImageView, LayoutPlayDraw, LayoutTouchVoiceComment and
 * DrawView widgets, and five TextViews. inflate creates the view tree and passes its root to bind,
 * which looks up all seventeen ids in the order of the fields and constructs the object only after
 * the last lookup succeeds. A missing view stops the lookups at once and produces a
 * NullPointerException whose message carries that view's resource name.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.surfaceview.DrawView;
import com.qualezo.note.widget.CircleImageView;
import com.qualezo.note.widget.FixedImageView;
import com.qualezo.note.widget.LayoutPlayDraw;
import com.qualezo.note.widget.LayoutTouchVoiceComment;

/**
 * Holds the views of R.layout.activity_comment_detail.
 */
public final class ActivityCommentDetailBinding implements ViewBinding {
  /**
   * The root type; bind casts the inflated root to ConstraintLayout, so a layout with another root
   * type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCommentDetailBottom;

  @NonNull
  public final ImageView ivCommentDetailBack;

  @NonNull
  public final ImageView ivCommentDetailCollect;

  /**
   * Declared with the custom CircleImageView type, so the view with this id must be that class; a
   * plain ImageView would fail the cast in bind.
   */
  @NonNull
  public final CircleImageView ivCommentDetailPortrait;

  @NonNull
  public final ImageView ivCommentDetailShared;

  @NonNull
  public final ImageView ivDetailPlay;

  @NonNull
  public final ImageView ivDetailPublish;

  @NonNull
  public final ImageView ivDetailToTop;

  @NonNull
  public final FixedImageView ivPic;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawCommentDetail;

  /**
   * LayoutTouchVoiceComment is a custom widget type; like the others it is only looked up here,
   * with no listeners or state set by the binding.
   */
  @NonNull
  public final LayoutTouchVoiceComment layoutTouchVoice;

  /**
   * Custom DrawView from this app's surfaceview package; the binding only holds the reference and
   * does not configure it.
   */
  @NonNull
  public final DrawView penViewCommentDetail;

  @NonNull
  public final TextView tvItemCommentName;

  @NonNull
  public final TextView tvItemCommentNameOnPortrait;

  @NonNull
  public final TextView tvItemCommentPage;

  @NonNull
  public final TextView tvItemCommentTeamName;

  @NonNull
  public final TextView tvItemCommentTime;

  /**
   * Private, so instances come only from bind; all seventeen arguments have already been checked
   * for null there.
   */
  private ActivityCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCommentDetailBottom, @NonNull ImageView ivCommentDetailBack,
      @NonNull ImageView ivCommentDetailCollect, @NonNull CircleImageView ivCommentDetailPortrait,
      @NonNull ImageView ivCommentDetailShared, @NonNull ImageView ivDetailPlay,
      @NonNull ImageView ivDetailPublish, @NonNull ImageView ivDetailToTop,
      @NonNull FixedImageView ivPic, @NonNull LayoutPlayDraw layoutPlayDrawCommentDetail,
      @NonNull LayoutTouchVoiceComment layoutTouchVoice, @NonNull DrawView penViewCommentDetail,
      @NonNull TextView tvItemCommentName, @NonNull TextView tvItemCommentNameOnPortrait,
      @NonNull TextView tvItemCommentPage, @NonNull TextView tvItemCommentTeamName,
      @NonNull TextView tvItemCommentTime) {
    this.rootView = rootView;
    this.cvCommentDetailBottom = cvCommentDetailBottom;
    this.ivCommentDetailBack = ivCommentDetailBack;
    this.ivCommentDetailCollect = ivCommentDetailCollect;
    this.ivCommentDetailPortrait = ivCommentDetailPortrait;
    this.ivCommentDetailShared = ivCommentDetailShared;
    this.ivDetailPlay = ivDetailPlay;
    this.ivDetailPublish = ivDetailPublish;
    this.ivDetailToTop = ivDetailToTop;
    this.ivPic = ivPic;
    this.layoutPlayDrawCommentDetail = layoutPlayDrawCommentDetail;
    this.layoutTouchVoice = layoutTouchVoice;
    this.penViewCommentDetail = penViewCommentDetail;
    this.tvItemCommentName = tvItemCommentName;
    this.tvItemCommentNameOnPortrait = tvItemCommentNameOnPortrait;
    this.tvItemCommentPage = tvItemCommentPage;
    this.tvItemCommentTeamName = tvItemCommentTeamName;
    this.tvItemCommentTime = tvItemCommentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_width and layout_height are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root itself; attaching
    // happens on the next line, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every null result breaks out to the error path below, skipping the remaining
    // lookups and the constructor.
    missingId: {
      // id is overwritten before each lookup, so after a break it identifies the view that was
      // missing.
      id = R.id.cv_comment_detail_bottom;
      CardView cvCommentDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvCommentDetailBottom == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_back;
      ImageView ivCommentDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_collect;
      ImageView ivCommentDetailCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_portrait;
      CircleImageView ivCommentDetailPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailPortrait == null) {
        break missingId;
      }

      id = R.id.iv_comment_detail_shared;
      ImageView ivCommentDetailShared = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDetailShared == null) {
        break missingId;
      }

      id = R.id.iv_detail_play;
      ImageView ivDetailPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPlay == null) {
        break missingId;
      }

      id = R.id.iv_detail_publish;
      ImageView ivDetailPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPublish == null) {
        break missingId;
      }

      id = R.id.iv_detail_to_top;
      ImageView ivDetailToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailToTop == null) {
        break missingId;
      }

      // Example: if iv_pic is missing, the eight lookups before it have passed, id holds
      // R.id.iv_pic, and the last eight lookups never run.
      id = R.id.iv_pic;
      FixedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_play_draw_comment_detail;
      LayoutPlayDraw layoutPlayDrawCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawCommentDetail == null) {
        break missingId;
      }

      id = R.id.layout_touch_voice;
      LayoutTouchVoiceComment layoutTouchVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouchVoice == null) {
        break missingId;
      }

      id = R.id.pen_view_comment_detail;
      // The generic lookup takes its type from this declaration, so a view with this id that is
      // not a DrawView throws ClassCastException instead of breaking to the error path.
      DrawView penViewCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (penViewCommentDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_name;
      TextView tvItemCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentName == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_name_on_portrait;
      TextView tvItemCommentNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_page;
      TextView tvItemCommentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentPage == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_team_name;
      TextView tvItemCommentTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentTeamName == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_time;
      TextView tvItemCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentTime == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null, which is what makes the
      // @NonNull field annotations hold.
      return new ActivityCommentDetailBinding((ConstraintLayout) rootView, cvCommentDetailBottom,
          ivCommentDetailBack, ivCommentDetailCollect, ivCommentDetailPortrait, ivCommentDetailShared,
          ivDetailPlay, ivDetailPublish, ivDetailToTop, ivPic, layoutPlayDrawCommentDetail,
          layoutTouchVoice, penViewCommentDetail, tvItemCommentName, tvItemCommentNameOnPortrait,
          tvItemCommentPage, tvItemCommentTeamName, tvItemCommentTime);
    }
    // getResourceName expands the int id into package:id/name text, e.g. one ending in id/iv_pic
    // for the case above, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
