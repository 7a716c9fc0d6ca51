/*
 * Binds the contact-head item layout: an ImageView, two TextViews and two plain Views under a
 * ConstraintLayout root. Inflation and binding share one path: inflate, optionally attach to the
 * parent, then bind. bind fills the five public fields only after finding every child.
 * ItemContactHeadSmallBinding looks up four of the same IDs but has no count TextView.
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

/**
 * Holds the views of R.layout.item_contact_head.
 */
public final class ItemContactHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemContactHead;

  /**
   * Only this binding has tv_item_contact_count, and ItemContactHeadSmallBinding has no field for
   * it, so code shared between the two cannot rely on it.
   */
  @NonNull
  public final TextView tvItemContactCount;

  @NonNull
  public final TextView tvItemContactHead;

  @NonNull
  public final View viewItemContactHead;

  @NonNull
  public final View viewItemContactHeadArrow;

  private ItemContactHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemContactHead, @NonNull TextView tvItemContactCount,
      @NonNull TextView tvItemContactHead, @NonNull View viewItemContactHead,
      @NonNull View viewItemContactHeadArrow) {
    this.rootView = rootView;
    this.ivItemContactHead = ivItemContactHead;
    this.tvItemContactCount = tvItemContactCount;
    this.tvItemContactHead = tvItemContactHead;
    this.viewItemContactHead = viewItemContactHead;
    this.viewItemContactHeadArrow = viewItemContactHeadArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup and read only after a break, so its value at the throw
    // is always the ID that came back null. For example, with the icon and count present but
    // tv_item_contact_head absent, the last two views are never searched.
    missingId: {
      id = R.id.iv_item_contact_head;
      ImageView ivItemContactHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemContactHead == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_count;
      TextView tvItemContactCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContactCount == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_head;
      TextView tvItemContactHead = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContactHead == null) {
        break missingId;
      }

      id = R.id.view_item_contact_head;
      View viewItemContactHead = ViewBindings.findChildViewById(rootView, id);
      if (viewItemContactHead == null) {
        break missingId;
      }

      id = R.id.view_item_contact_head_arrow;
      View viewItemContactHeadArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewItemContactHeadArrow == null) {
        break missingId;
      }

      // The argument order here must match the constructor's. The two TextViews share a type, so
      // swapping them would compile yet bind each field to the other view.
      return new ItemContactHeadBinding((ConstraintLayout) rootView, ivItemContactHead,
          tvItemContactCount, tvItemContactHead, viewItemContactHead, viewItemContactHeadArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
