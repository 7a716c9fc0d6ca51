/*
 * Binds the item_layout_group_member layout to three typed fields: a CircleImageView and two
 * TextViews under a ConstraintLayout root. inflate builds the tree and passes the root to bind,
 * which finds each child by id and only then constructs the binding, so every field is non-null
 * once an instance exists.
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
import com.qualezo.note.widget.CircleImageView;

public final class ItemLayoutGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivItemGroupMemberPortrait;

  @NonNull
  public final TextView tvItemGroupMemberName;

  @NonNull
  public final TextView tvItemGroupMemberNameOnPortrait;

  private ItemLayoutGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemGroupMemberPortrait,
      @NonNull TextView tvItemGroupMemberName,
      @NonNull TextView tvItemGroupMemberNameOnPortrait) {
    this.rootView = rootView;
    this.ivItemGroupMemberPortrait = ivItemGroupMemberPortrait;
    this.tvItemGroupMemberName = tvItemGroupMemberName;
    this.tvItemGroupMemberNameOnPortrait = tvItemGroupMemberNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; adding to it happens separately so that
    // the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_layout_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutGroupMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first of these three
      // ids is reported.
      id = R.id.iv_item_group_member_portrait;
      CircleImageView ivItemGroupMemberPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGroupMemberPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_group_member_name;
      TextView tvItemGroupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGroupMemberName == null) {
        break missingId;
      }

      id = R.id.tv_item_group_member_name_on_portrait;
      TextView tvItemGroupMemberNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGroupMemberNameOnPortrait == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // passes the id checks and then fails with ClassCastException.
      return new ItemLayoutGroupMemberBinding((ConstraintLayout) rootView, ivItemGroupMemberPortrait,
          tvItemGroupMemberName, tvItemGroupMemberNameOnPortrait);
    }
    // id is the value assigned just before the failed lookup, because each break happens right
    // after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
