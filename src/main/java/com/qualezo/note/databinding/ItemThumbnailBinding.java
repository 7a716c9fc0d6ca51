/*
 * Binds the item_thumbnail layout: a ConstraintLayout root with a CircleImageView and two
 * ImageViews. inflate creates the tree and hands its root to bind. bind finds the three children
 * in a fixed order and builds the binding only if all exist; otherwise it throws naming the first
 * one missing.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.CircleImageView;

public final class ItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CircleImageView, so the view under iv_item_thumbnail_pic must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivItemThumbnailPic;

  @NonNull
  public final ImageView ivItemThumbnailSelect;

  @NonNull
  public final ImageView ivItemThumbnailSubmit;

  /**
   * Private; bind passes the views in the same order as the fields are declared.
   */
  private ItemThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemThumbnailPic, @NonNull ImageView ivItemThumbnailSelect,
      @NonNull ImageView ivItemThumbnailSubmit) {
    this.rootView = rootView;
    this.ivItemThumbnailPic = ivItemThumbnailPic;
    this.ivItemThumbnailSelect = ivItemThumbnailSelect;
    this.ivItemThumbnailSubmit = ivItemThumbnailSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, so the returned root is the
    // thumbnail itself and not the parent.
    View root = inflater.inflate(R.layout.item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run pic, select, submit. If both select and submit are absent, only select is
    // reported, because the block exits at the first null.
    missingId: {
      id = R.id.iv_item_thumbnail_pic;
      CircleImageView ivItemThumbnailPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemThumbnailPic == null) {
        break missingId;
      }

      id = R.id.iv_item_thumbnail_select;
      ImageView ivItemThumbnailSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemThumbnailSelect == null) {
        break missingId;
      }

      id = R.id.iv_item_thumbnail_submit;
      ImageView ivItemThumbnailSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivItemThumbnailSubmit == null) {
        break missingId;
      }

      return new ItemThumbnailBinding((ConstraintLayout) rootView, ivItemThumbnailPic,
          ivItemThumbnailSelect, ivItemThumbnailSubmit);
    }
    // Turns the int id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
