/*
 * Binds the contact fragment layout to a title bar, a RecyclerView and a SideBar, held in final
 * public fields. The inflate overloads build the view tree and pass its root to bind. bind finds
 * the three children by ID in a fixed order and only then constructs the holder, so a holder never
 * exists with a missing view.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleMain;
import com.qualezo.note.widget.SideBar;

/**
 * Holds the views of R.layout.fragment_contact.
 */
public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleMain layoutTitleContact;

  @NonNull
  public final RecyclerView rvFragmentContact;

  @NonNull
  public final SideBar sideBar;

  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleMain layoutTitleContact, @NonNull RecyclerView rvFragmentContact,
      @NonNull SideBar sideBar) {
    this.rootView = rootView;
    this.layoutTitleContact = layoutTitleContact;
    this.rvFragmentContact = rvFragmentContact;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID about to be searched, so a break out of this labeled
    // block leaves id holding the first missing one. For example, if the title bar is present but
    // rv_fragment_contact is absent, the side bar is never searched and the message names
    // rv_fragment_contact.
    missingId: {
      id = R.id.layout_title_contact;
      LayoutTitleMain layoutTitleContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContact == null) {
        break missingId;
      }

      id = R.id.rv_fragment_contact;
      RecyclerView rvFragmentContact = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentContact == null) {
        break missingId;
      }

      id = R.id.side_bar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentContactBinding((ConstraintLayout) rootView, layoutTitleContact,
          rvFragmentContact, sideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
