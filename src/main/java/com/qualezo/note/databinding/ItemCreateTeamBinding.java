/*
 * Binds the create-team item layout to an ImageView, a GroupPortraitView and two TextViews beneath
 * a ConstraintLayout root. Instances come from inflate, which creates the item and delegates, or
 * from bind on an existing root. bind fetches the four views in the order they are declared and
 * constructs the holder once all are found. A missing view aborts with a NullPointerException
 * whose message carries the resource name of that ID.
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
import com.qualezo.note.widget.GroupPortraitView;

/**
 * Holds the views of R.layout.item_create_team.
 */
public final class ItemCreateTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCreateItem;

  /**
   * Despite the iv prefix, this field is a GroupPortraitView. The found view must be of that type,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final GroupPortraitView ivCreateItemGroup;

  @NonNull
  public final TextView tvCreateItemName;

  @NonNull
  public final TextView tvItemCreateTeam;

  private ItemCreateTeamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCreateItem,
      @NonNull GroupPortraitView ivCreateItemGroup, @NonNull TextView tvCreateItemName,
      @NonNull TextView tvItemCreateTeam) {
    this.rootView = rootView;
    this.ivCreateItem = ivCreateItem;
    this.ivCreateItemGroup = ivCreateItemGroup;
    this.tvCreateItemName = tvCreateItemName;
    this.tvItemCreateTeam = tvItemCreateTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateTeamBinding bind(@NonNull View rootView) {
    int id;
    // The label missingId and the String missingId declared after the block live in separate
    // namespaces, so reusing the name compiles without conflict.
    missingId: {
      id = R.id.iv_create_item;
      ImageView ivCreateItem = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateItem == null) {
        break missingId;
      }

      id = R.id.iv_create_item_group;
      GroupPortraitView ivCreateItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateItemGroup == null) {
        break missingId;
      }

      id = R.id.tv_create_item_name;
      TextView tvCreateItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_create_team;
      TextView tvItemCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCreateTeam == null) {
        break missingId;
      }

      return new ItemCreateTeamBinding((ConstraintLayout) rootView, ivCreateItem, ivCreateItemGroup,
          tvCreateItemName, tvItemCreateTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a checked exception, so callers need not
    // catch it, and a layout missing any of the four IDs crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
