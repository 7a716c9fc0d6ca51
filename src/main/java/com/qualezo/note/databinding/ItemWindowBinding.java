/*
 * Binds the item_window layout: a ConstraintLayout root with a FixedImageView, a CircleImageView,
 * an ImageView and two TextViews. inflate builds the tree and passes its root to bind. bind casts
 * the root, then resolves the five children in order, and either returns the binding or throws for
 * the first missing one. clItemWindow and getRoot refer to the same root object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.CircleImageView;
import com.qualezo.note.widget.FixedImageView;

public final class ItemWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clItemWindow;

  /**
   * Found under iv_item_window_pic; the view there must be a FixedImageView or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FixedImageView ivItemWindowPic;

  @NonNull
  public final CircleImageView ivItemWindowPortrait;

  @NonNull
  public final ImageView ivItemWindowTop;

  @NonNull
  public final TextView tvItemWindowName;

  @NonNull
  public final TextView tvItemWindowNameOnPortrait;

  /**
   * Private; bind calls it with the root passed twice, once as rootView and once as clItemWindow.
   */
  private ItemWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemWindow, @NonNull FixedImageView ivItemWindowPic,
      @NonNull CircleImageView ivItemWindowPortrait, @NonNull ImageView ivItemWindowTop,
      @NonNull TextView tvItemWindowName, @NonNull TextView tvItemWindowNameOnPortrait) {
    this.rootView = rootView;
    this.clItemWindow = clItemWindow;
    this.ivItemWindowPic = ivItemWindowPic;
    this.ivItemWindowPortrait = ivItemWindowPortrait;
    this.ivItemWindowTop = ivItemWindowTop;
    this.tvItemWindowName = tvItemWindowName;
    this.tvItemWindowNameOnPortrait = tvItemWindowNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item's own root is returned; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.item_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even if every child is present.
      ConstraintLayout clItemWindow = (ConstraintLayout) rootView;

      id = R.id.iv_item_window_pic;
      FixedImageView ivItemWindowPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowPic == null) {
        break missingId;
      }

      id = R.id.iv_item_window_portrait;
      CircleImageView ivItemWindowPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_window_top;
      ImageView ivItemWindowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWindowTop == null) {
        break missingId;
      }

      id = R.id.tv_item_window_name;
      TextView tvItemWindowName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowName == null) {
        break missingId;
      }

      // Last lookup; getting past it means all five children exist.
      id = R.id.tv_item_window_name_on_portrait;
      TextView tvItemWindowNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowNameOnPortrait == null) {
        break missingId;
      }

      return new ItemWindowBinding((ConstraintLayout) rootView, clItemWindow, ivItemWindowPic,
          ivItemWindowPortrait, ivItemWindowTop, tvItemWindowName, tvItemWindowNameOnPortrait);
    }
    // Worked case: if only iv_item_window_top is missing, the pic and portrait lookups pass and
    // this names iv_item_window_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
