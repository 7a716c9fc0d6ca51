/*
 * Binds the views of the activity_window_detail layout to typed fields, so callers reach them
 * without their own findViewById calls. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up sixteen child ids in a fixed order and stops at the first one that
 * is absent; otherwise it passes every found view to the private constructor. All fields are final
 * and set once, so one binding reflects exactly one inflated view tree, and a new tree needs a new
 * bind call.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.CircleImageView;
import com.qualezo.note.widget.FixedImageView;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.LayoutWindowDetail;

public final class ActivityWindowDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root it is given to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FixedImageView ivItemWindowDetailPic;

  @NonNull
  public final RelativeLayout ivItemWindowDetailPicContainer;

  @NonNull
  public final CircleImageView ivItemWindowDetailPortrait;

  @NonNull
  public final ImageView ivItemWindowDetailTop;

  @NonNull
  public final ImageView ivItemWindowDetailVideo;

  @NonNull
  public final ImageView ivWindowDetailShared;

  @NonNull
  public final LayoutTitleActivity layoutTitleWindowDetail;

  @NonNull
  public final LayoutWindowDetail layoutWindowDetail;

  @NonNull
  public final LinearLayout llWindowDetail;

  @NonNull
  public final RecyclerView rvItemWindowDetailAllCommit;

  @NonNull
  public final TextView tvItemWindowDetailAllCommit;

  @NonNull
  public final TextView tvItemWindowDetailCommit;

  @NonNull
  public final TextView tvItemWindowDetailName;

  @NonNull
  public final TextView tvItemWindowDetailNameOnPortrait;

  @NonNull
  public final TextView tvItemWindowDetailTime;

  @NonNull
  public final TextView tvItemWindowDetailVideo;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument is
   * non-null before it reaches this constructor.
   */
  private ActivityWindowDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FixedImageView ivItemWindowDetailPic,
      @NonNull RelativeLayout ivItemWindowDetailPicContainer,
      @NonNull CircleImageView ivItemWindowDetailPortrait,
      @NonNull ImageView ivItemWindowDetailTop, @NonNull ImageView ivItemWindowDetailVideo,
      @NonNull ImageView ivWindowDetailShared,
      @NonNull LayoutTitleActivity layoutTitleWindowDetail,
      @NonNull LayoutWindowDetail layoutWindowDetail, @NonNull LinearLayout llWindowDetail,
      @NonNull RecyclerView rvItemWindowDetailAllCommit,
      @NonNull TextView tvItemWindowDetailAllCommit, @NonNull TextView tvItemWindowDetailCommit,
      @NonNull TextView tvItemWindowDetailName,
      @NonNull TextView tvItemWindowDetailNameOnPortrait,
      @NonNull TextView tvItemWindowDetailTime, @NonNull TextView tvItemWindowDetailVideo) {
    this.rootView = rootView;
    this.ivItemWindowDetailPic = ivItemWindowDetailPic;
    this.ivItemWindowDetailPicContainer = ivItemWindowDetailPicContainer;
    this.ivItemWindowDetailPortrait = ivItemWindowDetailPortrait;
    this.ivItemWindowDetailTop = ivItemWindowDetailTop;
    this.ivItemWindowDetailVideo = ivItemWindowDetailVideo;
    this.ivWindowDetailShared = ivWindowDetailShared;
    this.layoutTitleWindowDetail = layoutTitleWindowDetail;
    this.layoutWindowDetail = layoutWindowDetail;
    this.llWindowDetail = llWindowDetail;
    this.rvItemWindowDetailAllCommit = rvItemWindowDetailAllCommit;
    this.tvItemWindowDetailAllCommit = tvItemWindowDetailAllCommit;
    this.tvItemWindowDetailCommit = tvItemWindowDetailCommit;
    this.tvItemWindowDetailName = tvItemWindowDetailName;
    this.tvItemWindowDetailNameOnPortrait = tvItemWindowDetailNameOnPortrait;
    this.tvItemWindowDetailTime = tvItemWindowDetailTime;
    this.tvItemWindowDetailVideo = tvItemWindowDetailVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWindowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container;
    // the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns parent
    // instead of the new root, and bind would then search and cast the wrong view. A non-null
    // parent is still passed so the root's layout params are generated for that container.
    View root = inflater.inflate(R.layout.activity_window_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindowDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // In this labeled block a failed lookup breaks out to the error path after it, while a full
    // set of views returns from inside. The lines after the block therefore run only when a view
    // is missing.
    missingId: {
      id = R.id.iv_item_window_detail_pic;
      // findChildViewById searches below rootView; a view found with the right id but a different
      // class fails the implicit cast here with ClassCastException rather than reaching the null
      // check.
      FixedImageView ivItemWindowDetailPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailPic == null) {
        break missingId;
      }

      id = R.id.iv_item_window_detail_pic_container;
      RelativeLayout ivItemWindowDetailPicContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailPicContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_window_detail_portrait;
      CircleImageView ivItemWindowDetailPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_window_detail_top;
      ImageView ivItemWindowDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailTop == null) {
        break missingId;
      }

      id = R.id.iv_item_window_detail_video;
      ImageView ivItemWindowDetailVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowDetailVideo == null) {
        break missingId;
      }

      id = R.id.iv_window_detail_shared;
      ImageView ivWindowDetailShared = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowDetailShared == null) {
        break missingId;
      }

      id = R.id.layout_title_window_detail;
      LayoutTitleActivity layoutTitleWindowDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWindowDetail == null) {
        break missingId;
      }

      id = R.id.layout_window_detail;
      LayoutWindowDetail layoutWindowDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutWindowDetail == null) {
        break missingId;
      }

      id = R.id.ll_window_detail;
      LinearLayout llWindowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llWindowDetail == null) {
        break missingId;
      }

      id = R.id.rv_item_window_detail_all_commit;
      RecyclerView rvItemWindowDetailAllCommit = ViewBindings.findChildViewById(rootView, id);
      if (rvItemWindowDetailAllCommit == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_all_commit;
      TextView tvItemWindowDetailAllCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailAllCommit == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_commit;
      TextView tvItemWindowDetailCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailCommit == null) {
        break missingId;
      }

      // Lookups stop at the first null, so order decides the message: if
      // tv_item_window_detail_name and tv_item_window_detail_time are both absent, only the name
      // id is reported and the time id is never looked up.
      id = R.id.tv_item_window_detail_name;
      TextView tvItemWindowDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailName == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_name_on_portrait;
      TextView tvItemWindowDetailNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_time;
      TextView tvItemWindowDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_item_window_detail_video;
      TextView tvItemWindowDetailVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowDetailVideo == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all sixteen lookups have already succeeded.
      return new ActivityWindowDetailBinding((ConstraintLayout) rootView, ivItemWindowDetailPic,
          ivItemWindowDetailPicContainer, ivItemWindowDetailPortrait, ivItemWindowDetailTop,
          ivItemWindowDetailVideo, ivWindowDetailShared, layoutTitleWindowDetail,
          layoutWindowDetail, llWindowDetail, rvItemWindowDetailAllCommit,
          tvItemWindowDetailAllCommit, tvItemWindowDetailCommit, tvItemWindowDetailName,
          tvItemWindowDetailNameOnPortrait, tvItemWindowDetailTime, tvItemWindowDetailVideo);
    }
    // id still holds the value assigned just before the failing check, and getResourceName turns
    // it into the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a caller sees a layout missing a required view the same
    // way as any null dereference, with the missing id in the text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
