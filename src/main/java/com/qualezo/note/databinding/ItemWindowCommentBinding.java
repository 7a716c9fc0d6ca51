/*
 * Binds the item_window_comment layout, a ConstraintLayout with one TextView, to a typed field.
 * inflate builds the tree from the layout, and bind resolves tv_item_window_comment_name or throws
 * a NullPointerException carrying that id's resource name.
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

public final class ItemWindowCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemWindowCommentName;

  /**
   * Only bind calls this, after confirming the TextView exists.
   */
  private ItemWindowCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemWindowCommentName) {
    this.rootView = rootView;
    this.tvItemWindowCommentName = tvItemWindowCommentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it. Attaching is deferred to addView so
    // that the inflater returns the comment row itself.
    View root = inflater.inflate(R.layout.item_window_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindowCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // id is assigned before the search so a null result leaves the missing id ready for the
      // message.
      id = R.id.tv_item_window_comment_name;
      TextView tvItemWindowCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWindowCommentName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemWindowCommentBinding((ConstraintLayout) rootView, tvItemWindowCommentName);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
