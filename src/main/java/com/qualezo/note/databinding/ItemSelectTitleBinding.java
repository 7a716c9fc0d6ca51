/*
 * Binds the item_select_title layout, which holds a single TextView under a ConstraintLayout root.
 * inflate creates the views and passes them to bind, which finds the text view by id or throws
 * naming that id.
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

/**
 * Holds the views of R.layout.item_select_title.
 */
public final class ItemSelectTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemSelectTitle;

  /**
   * This constructor is called only from bind, once the text view has been found.
   */
  private ItemSelectTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemSelectTitle) {
    this.rootView = rootView;
    this.tvItemSelectTitle = tvItemSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params but is never attached here. The returned view
    // is therefore the layout root expected by bind.
    View root = inflater.inflate(R.layout.item_select_title, parent, false);
    // This step requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTitleBinding bind(@NonNull View rootView) {
    // With only one lookup, the id reported on failure is always tv_item_select_title.
    int id;
    missingId: {
      id = R.id.tv_item_select_title;
      TextView tvItemSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelectTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemSelectTitleBinding((ConstraintLayout) rootView, tvItemSelectTitle);
    }
    // getResourceName expands the numeric id into its package:type/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
