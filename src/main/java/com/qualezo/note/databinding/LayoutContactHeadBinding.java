/*
 * Wraps the layout_contact_head resource, holding four ItemContactHead widgets and a TextView
 * found by id. inflate produces the view and passes it to bind, which resolves the five children
 * in order. bind then either calls the private constructor or throws with the name of the first id
 * it could not find, so every public field is non-null once an instance exists.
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
import com.qualezo.note.widget.ItemContactHead;

public final class LayoutContactHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ItemContactHead fields are looked up in bind in the order add contact, add team
   * member, my team, new contact.
   */
  @NonNull
  public final ItemContactHead itemContactHeadAddContact;

  @NonNull
  public final ItemContactHead itemContactHeadAddTeamMember;

  @NonNull
  public final ItemContactHead itemContactHeadMyTeam;

  @NonNull
  public final ItemContactHead itemContactHeadNewContact;

  @NonNull
  public final TextView tvLayoutContactHeadSearch;

  private LayoutContactHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemContactHead itemContactHeadAddContact,
      @NonNull ItemContactHead itemContactHeadAddTeamMember,
      @NonNull ItemContactHead itemContactHeadMyTeam,
      @NonNull ItemContactHead itemContactHeadNewContact,
      @NonNull TextView tvLayoutContactHeadSearch) {
    this.rootView = rootView;
    this.itemContactHeadAddContact = itemContactHeadAddContact;
    this.itemContactHeadAddTeamMember = itemContactHeadAddTeamMember;
    this.itemContactHeadMyTeam = itemContactHeadMyTeam;
    this.itemContactHeadNewContact = itemContactHeadNewContact;
    this.tvLayoutContactHeadSearch = tvLayoutContactHeadSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; parent, when
    // given, only supplies layout params until addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.layout_contact_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always names the lookup in progress, so a break carries the failing id out. For example,
    // if only the my team item is absent, two lookups succeed and the third breaks with id equal
    // to R.id.item_contact_head_my_team.
    missingId: {
      id = R.id.item_contact_head_add_contact;
      ItemContactHead itemContactHeadAddContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadAddContact == null) {
        break missingId;
      }

      id = R.id.item_contact_head_add_team_member;
      ItemContactHead itemContactHeadAddTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadAddTeamMember == null) {
        break missingId;
      }

      id = R.id.item_contact_head_my_team;
      ItemContactHead itemContactHeadMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadMyTeam == null) {
        break missingId;
      }

      id = R.id.item_contact_head_new_contact;
      ItemContactHead itemContactHeadNewContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContactHeadNewContact == null) {
        break missingId;
      }

      id = R.id.tv_layout_contact_head_search;
      TextView tvLayoutContactHeadSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutContactHeadSearch == null) {
        break missingId;
      }

      // Reached after all five lookups; rootView must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new LayoutContactHeadBinding((ConstraintLayout) rootView, itemContactHeadAddContact,
          itemContactHeadAddTeamMember, itemContactHeadMyTeam, itemContactHeadNewContact,
          tvLayoutContactHeadSearch);
    }
    // Converts the id to its resource name so the message reads as package:id/entry rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
