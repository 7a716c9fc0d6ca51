/*
 * Exposes the layout_window_detail layout as typed fields: a root LinearLayout holding three
 * ImageViews and three TextViews, paired by the names comment, like and shared. inflate builds the
 * tree and passes its root to bind; bind can also be called on a tree inflated elsewhere. bind
 * looks up the six children in a fixed order, all images first and then all texts, and stops at
 * the first missing one by throwing an exception that names its id. A binding is only built once
 * all six are found.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.layout_window_detail.
 */
public final class LayoutWindowDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWindowDetailComment;

  @NonNull
  public final ImageView ivWindowDetailLike;

  @NonNull
  public final ImageView ivWindowDetailShared;

  @NonNull
  public final TextView tvWindowDetailComment;

  @NonNull
  public final TextView tvWindowDetailLike;

  @NonNull
  public final TextView tvWindowDetailShared;

  private LayoutWindowDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWindowDetailComment, @NonNull ImageView ivWindowDetailLike,
      @NonNull ImageView ivWindowDetailShared, @NonNull TextView tvWindowDetailComment,
      @NonNull TextView tvWindowDetailLike, @NonNull TextView tvWindowDetailShared) {
    this.rootView = rootView;
    this.ivWindowDetailComment = ivWindowDetailComment;
    this.ivWindowDetailLike = ivWindowDetailLike;
    this.ivWindowDetailShared = ivWindowDetailShared;
    this.tvWindowDetailComment = tvWindowDetailComment;
    this.tvWindowDetailLike = tvWindowDetailLike;
    this.tvWindowDetailShared = tvWindowDetailShared;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView makes the method return the inflated root in
    // both cases; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_window_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the throw it holds the id of the view that was not found.
    int id;
    // Order matters for which id gets reported: if both iv_window_detail_like and
    // tv_window_detail_like are missing, the message names iv_window_detail_like, because the
    // images are looked up first.
    missingId: {
      id = R.id.iv_window_detail_comment;
      ImageView ivWindowDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowDetailComment == null) {
        break missingId;
      }

      id = R.id.iv_window_detail_like;
      ImageView ivWindowDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowDetailLike == null) {
        break missingId;
      }

      id = R.id.iv_window_detail_shared;
      ImageView ivWindowDetailShared = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowDetailShared == null) {
        break missingId;
      }

      id = R.id.tv_window_detail_comment;
      TextView tvWindowDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowDetailComment == null) {
        break missingId;
      }

      id = R.id.tv_window_detail_like;
      TextView tvWindowDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowDetailLike == null) {
        break missingId;
      }

      id = R.id.tv_window_detail_shared;
      TextView tvWindowDetailShared = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowDetailShared == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a LinearLayout.
      return new LayoutWindowDetailBinding((LinearLayout) rootView, ivWindowDetailComment,
          ivWindowDetailLike, ivWindowDetailShared, tvWindowDetailComment, tvWindowDetailLike,
          tvWindowDetailShared);
    }
    // getResourceName turns the int id into its full name, such as one ending in
    // id/tv_window_detail_shared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
