/*
 * Gives typed access to four views of the message fragment layout: a search ImageView, a
 * LayoutMenuMessage, a LayoutTitleMain and a plain View. Callers get an instance by inflating the
 * layout through one of the inflate methods, or by passing an already inflated root to bind. Both
 * paths end in bind, where every child must be found before the private constructor runs.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutMenuMessage;
import com.qualezo.note.widget.LayoutTitleMain;

/**
 * Holds the views of R.layout.fragment_message.
 */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final LayoutMenuMessage layoutMenuMessage;

  @NonNull
  public final LayoutTitleMain layoutTitleMessage;

  /**
   * Typed as plain View, so no widget-specific methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View viewMessageClick;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconSearch, @NonNull LayoutMenuMessage layoutMenuMessage,
      @NonNull LayoutTitleMain layoutTitleMessage, @NonNull View viewMessageClick) {
    this.rootView = rootView;
    this.ivIconSearch = ivIconSearch;
    this.layoutMenuMessage = layoutMenuMessage;
    this.layoutTitleMessage = layoutTitleMessage;
    this.viewMessageClick = viewMessageClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout parameters that fit the parent's type.
    // attachToRoot stays false so that attaching is decided only by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.layout_menu_message;
      LayoutMenuMessage layoutMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuMessage == null) {
        break missingId;
      }

      id = R.id.layout_title_message;
      LayoutTitleMain layoutTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMessage == null) {
        break missingId;
      }

      id = R.id.view_message_click;
      View viewMessageClick = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageClick == null) {
        break missingId;
      }

      return new FragmentMessageBinding((ConstraintLayout) rootView, ivIconSearch, layoutMenuMessage,
          layoutTitleMessage, viewMessageClick);
    }
    // Only reached after a break, so id is the first ID whose lookup returned null, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
