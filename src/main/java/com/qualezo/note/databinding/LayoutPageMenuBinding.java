/*
 * Binds the layout_page_menu layout, giving its root ConstraintLayout and one RecyclerView found
 * by id. inflate builds the tree, optionally adds it to a parent, and passes the root to bind.
 * bind throws an exception naming the RecyclerView's id if that view is absent.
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

/**
 * Holds the views of R.layout.layout_page_menu.
 */
public final class LayoutPageMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLayoutPageMenu;

  private LayoutPageMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLayoutPageMenu) {
    this.rootView = rootView;
    this.rvLayoutPageMenu = rvLayoutPageMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens on the next line, so the
    // root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_page_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageMenuBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, whose message holds the full resource name of
    // rv_layout_page_menu.
    missingId: {
      id = R.id.rv_layout_page_menu;
      RecyclerView rvLayoutPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutPageMenu == null) {
        break missingId;
      }

      return new LayoutPageMenuBinding((ConstraintLayout) rootView, rvLayoutPageMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
