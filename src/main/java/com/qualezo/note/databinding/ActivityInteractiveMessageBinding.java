/*
 * Binds the interactive message layout, a title bar and a RecyclerView under a ConstraintLayout
 * root, to typed fields. inflate creates the tree from R.layout.activity_interactive_message and
 * hands the root to bind, which resolves both children by ID. The private constructor runs only
 * when both were found; otherwise bind throws a NullPointerException naming the first missing ID.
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
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityInteractiveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleInteractiveMessage;

  /**
   * Declared as RecyclerView, so the view under rv_interactive_message must be a RecyclerView or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvInteractiveMessage;

  private ActivityInteractiveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleInteractiveMessage,
      @NonNull RecyclerView rvInteractiveMessage) {
    this.rootView = rootView;
    this.layoutTitleInteractiveMessage = layoutTitleInteractiveMessage;
    this.rvInteractiveMessage = rvInteractiveMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, and the explicit addView
    // below attaches the root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_interactive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractiveMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The title bar is looked up first, so when both views are missing the message names
    // layout_title_interactive_message.
    missingId: {
      id = R.id.layout_title_interactive_message;
      LayoutTitleActivity layoutTitleInteractiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleInteractiveMessage == null) {
        break missingId;
      }

      id = R.id.rv_interactive_message;
      RecyclerView rvInteractiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvInteractiveMessage == null) {
        break missingId;
      }

      return new ActivityInteractiveMessageBinding((ConstraintLayout) rootView,
          layoutTitleInteractiveMessage, rvInteractiveMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
