/*
 * Gives typed access to the views of the layout_menu_message layout: its root LinearLayout, a
 * LinearLayout group and three TextViews. Instances come from inflate, which builds the view tree
 * and passes its root to bind, or from bind called on a tree inflated elsewhere. bind looks up
 * every required child by id in a fixed order and throws on the first one it cannot find, so a
 * returned binding holds all four child views.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.layout_menu_message.
 */
public final class LayoutMenuMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupScan;

  @NonNull
  public final TextView tvMenuMessageAddContact;

  @NonNull
  public final TextView tvMenuMessageCreateTeam;

  @NonNull
  public final TextView tvMenuMessageScan;

  private LayoutMenuMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupScan,
      @NonNull TextView tvMenuMessageAddContact, @NonNull TextView tvMenuMessageCreateTeam,
      @NonNull TextView tvMenuMessageScan) {
    this.rootView = rootView;
    this.groupScan = groupScan;
    this.tvMenuMessageAddContact = tvMenuMessageAddContact;
    this.tvMenuMessageCreateTeam = tvMenuMessageCreateTeam;
    this.tvMenuMessageScan = tvMenuMessageScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params and the call returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.layout_menu_message, parent, false);
    // When attachToParent is true the parent must be non-null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuMessageBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, and the id it set is reported below;
    // for example, a missing tv_menu_message_create_team gives a message ending in
    // id/tv_menu_message_create_team.
    missingId: {
      id = R.id.group_scan;
      LinearLayout groupScan = ViewBindings.findChildViewById(rootView, id);
      if (groupScan == null) {
        break missingId;
      }

      id = R.id.tv_menu_message_add_contact;
      TextView tvMenuMessageAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMessageAddContact == null) {
        break missingId;
      }

      id = R.id.tv_menu_message_create_team;
      TextView tvMenuMessageCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMessageCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_menu_message_scan;
      TextView tvMenuMessageScan = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMessageScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new LayoutMenuMessageBinding((LinearLayout) rootView, groupScan, tvMenuMessageAddContact,
          tvMenuMessageCreateTeam, tvMenuMessageScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
