/*
 * Binds a list-item layout made of an ImageView, a TextView and a plain View, all children of a
 * ConstraintLayout root. The two inflate methods build the item and pass it to bind, and bind can
 * also be called on a root inflated elsewhere. Each lookup must succeed before the next runs, and
 * the private constructor is only reached once all three views are found.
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
 * Holds the views of R.layout.item_add_contact_change.
 */
public final class ItemAddContactChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemAddContactChange;

  @NonNull
  public final TextView tvItemAddContactChange;

  /**
   * Bound to R.id.view_item_contact_head, an ID the contact-head item bindings also look up. The
   * same ID name therefore resolves to a different view in each layout where it is found.
   */
  @NonNull
  public final View viewItemContactHead;

  private ItemAddContactChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemAddContactChange, @NonNull TextView tvItemAddContactChange,
      @NonNull View viewItemContactHead) {
    this.rootView = rootView;
    this.ivItemAddContactChange = ivItemAddContactChange;
    this.tvItemAddContactChange = tvItemAddContactChange;
    this.viewItemContactHead = viewItemContactHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddContactChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddContactChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching is done by hand below. As a result, the method
    // returns a binding over the item root in both cases rather than over the parent.
    View root = inflater.inflate(R.layout.item_add_contact_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddContactChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_add_contact_change;
      ImageView ivItemAddContactChange = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAddContactChange == null) {
        break missingId;
      }

      id = R.id.tv_item_add_contact_change;
      TextView tvItemAddContactChange = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddContactChange == null) {
        break missingId;
      }

      id = R.id.view_item_contact_head;
      View viewItemContactHead = ViewBindings.findChildViewById(rootView, id);
      if (viewItemContactHead == null) {
        break missingId;
      }

      return new ItemAddContactChangeBinding((ConstraintLayout) rootView, ivItemAddContactChange,
          tvItemAddContactChange, viewItemContactHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
