/*
 * Exposes R.layout.activity_last_contact through a LinearLayout root, a title bar and a
 * RecyclerView. inflate creates the tree and hands it to bind. bind looks both children up by id
 * and builds the object, or throws when either one is missing.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityLastContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleLastContact;

  @NonNull
  public final RecyclerView rvLastContact;

  private ActivityLastContactBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleLastContact, @NonNull RecyclerView rvLastContact) {
    this.rootView = rootView;
    this.layoutTitleLastContact = layoutTitleLastContact;
    this.rvLastContact = rvLastContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater never attaches; the parent only shapes layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_last_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastContactBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it holds the id that was not found. If both
    // views are absent it holds the title's id, since the title is checked first.
    missingId: {
      id = R.id.layout_title_last_contact;
      LayoutTitleActivity layoutTitleLastContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleLastContact == null) {
        break missingId;
      }

      id = R.id.rv_last_contact;
      RecyclerView rvLastContact = ViewBindings.findChildViewById(rootView, id);
      if (rvLastContact == null) {
        break missingId;
      }

      return new ActivityLastContactBinding((LinearLayout) rootView, layoutTitleLastContact, rvLastContact);
    }
    // The message is built from the resource name of that id instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
