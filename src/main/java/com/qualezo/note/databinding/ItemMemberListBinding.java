/*
 * Binds the item_member_list layout, exposing its ConstraintLayout root twice (through getRoot and
 * as clItemMemberList) plus a portrait, a selection icon and two name TextViews. inflate creates
 * the tree and passes it to bind, which checks four child ids in turn and only then builds the
 * instance. A missing id ends in a NullPointerException that names it.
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

public final class ItemMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind stores the root view here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clItemMemberList;

  @NonNull
  public final CircleImageView ivItemMemberListPortrait;

  @NonNull
  public final ImageView ivItemMemberListSelect;

  @NonNull
  public final TextView tvItemMemberListName;

  @NonNull
  public final TextView tvItemMemberListNameOnPortrait;

  private ItemMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemMemberList,
      @NonNull CircleImageView ivItemMemberListPortrait, @NonNull ImageView ivItemMemberListSelect,
      @NonNull TextView tvItemMemberListName, @NonNull TextView tvItemMemberListNameOnPortrait) {
    this.rootView = rootView;
    this.clItemMemberList = clItemMemberList;
    this.ivItemMemberListPortrait = ivItemMemberListPortrait;
    this.ivItemMemberListSelect = ivItemMemberListSelect;
    this.tvItemMemberListName = tvItemMemberListName;
    this.tvItemMemberListNameOnPortrait = tvItemMemberListNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException and never
      // reaches the id checks.
      ConstraintLayout clItemMemberList = (ConstraintLayout) rootView;

      id = R.id.iv_item_member_list_portrait;
      // Each found view is held in a local until all four lookups succeed, so no partly built
      // binding is ever created.
      CircleImageView ivItemMemberListPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMemberListPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_member_list_select;
      ImageView ivItemMemberListSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMemberListSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_member_list_name;
      TextView tvItemMemberListName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMemberListName == null) {
        break missingId;
      }

      id = R.id.tv_item_member_list_name_on_portrait;
      TextView tvItemMemberListNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMemberListNameOnPortrait == null) {
        break missingId;
      }

      return new ItemMemberListBinding((ConstraintLayout) rootView, clItemMemberList,
          ivItemMemberListPortrait, ivItemMemberListSelect, tvItemMemberListName,
          tvItemMemberListNameOnPortrait);
    }
    // Because every break follows its own id assignment, id names exactly the first missing view,
    // for example id/tv_item_member_list_name when only the name TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
