/*
 * Gives typed access to the views of the item_last_contast layout so callers can fill a row
 * without repeated lookups. inflate builds the view tree and hands its root to bind, which finds
 * each child by id, checks that it exists, and only then calls the private constructor. bind also
 * works on its own for a tree inflated elsewhere. The instance keeps those view objects for its
 * lifetime, and getRoot returns the top ConstraintLayout so it can be added to a container.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.CircleImageView;
import com.qualezo.note.widget.GroupPortraitView;

public final class ItemLastContastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind stores the root view itself here, so this field and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout clItemSelectContact;

  @NonNull
  public final CardView cvItemLastContactPortrait;

  @NonNull
  public final GroupPortraitView groupItemLastContactPortrait;

  @NonNull
  public final CircleImageView ivItemLastContactPortrait;

  @NonNull
  public final ImageView ivItemLastContactSelect;

  @NonNull
  public final TextView tvItemLastContact;

  @NonNull
  public final TextView tvItemSelectContactName;

  @NonNull
  public final TextView tvItemSelectContactNameOnPortrait;

  /**
   * Private, so every instance comes from bind and all its fields are non-null.
   */
  private ItemLastContastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSelectContact, @NonNull CardView cvItemLastContactPortrait,
      @NonNull GroupPortraitView groupItemLastContactPortrait,
      @NonNull CircleImageView ivItemLastContactPortrait,
      @NonNull ImageView ivItemLastContactSelect, @NonNull TextView tvItemLastContact,
      @NonNull TextView tvItemSelectContactName,
      @NonNull TextView tvItemSelectContactNameOnPortrait) {
    this.rootView = rootView;
    this.clItemSelectContact = clItemSelectContact;
    this.cvItemLastContactPortrait = cvItemLastContactPortrait;
    this.groupItemLastContactPortrait = groupItemLastContactPortrait;
    this.ivItemLastContactPortrait = ivItemLastContactPortrait;
    this.ivItemLastContactSelect = ivItemLastContactSelect;
    this.tvItemLastContact = tvItemLastContact;
    this.tvItemSelectContactName = tvItemSelectContactName;
    this.tvItemSelectContactNameOnPortrait = tvItemSelectContactNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastContastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastContastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get LayoutParams from it, while inflate still
    // returns the root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_last_contast, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastContastBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout clItemSelectContact = (ConstraintLayout) rootView;

      id = R.id.cv_item_last_contact_portrait;
      // findChildViewById returns null when no view under rootView has this id; a view of another
      // class with this id instead fails the assignment with ClassCastException.
      CardView cvItemLastContactPortrait = ViewBindings.findChildViewById(rootView, id);
      if (cvItemLastContactPortrait == null) {
        break missingId;
      }

      id = R.id.group_item_last_contact_portrait;
      GroupPortraitView groupItemLastContactPortrait = ViewBindings.findChildViewById(rootView, id);
      if (groupItemLastContactPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_last_contact_portrait;
      CircleImageView ivItemLastContactPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLastContactPortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_last_contact_select;
      ImageView ivItemLastContactSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLastContactSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_last_contact;
      TextView tvItemLastContact = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLastContact == null) {
        break missingId;
      }

      id = R.id.tv_item_select_contact_name;
      TextView tvItemSelectContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectContactName == null) {
        break missingId;
      }

      id = R.id.tv_item_select_contact_name_on_portrait;
      TextView tvItemSelectContactNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectContactNameOnPortrait == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass; the root is passed twice.
      return new ItemLastContastBinding((ConstraintLayout) rootView, clItemSelectContact,
          cvItemLastContactPortrait, groupItemLastContactPortrait, ivItemLastContactPortrait,
          ivItemLastContactSelect, tvItemLastContact, tvItemSelectContactName,
          tvItemSelectContactNameOnPortrait);
    }
    // Example: if only tv_item_last_contact is absent, four lookups pass and the fifth breaks with
    // id still set to it, so getResourceName gives a package:type/entry name ending in
    // id/tv_item_last_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
