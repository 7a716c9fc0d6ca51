/*
 * Binds the conversation screen's views to typed fields: inflate inflates
 * R.layout.activity_my_conversation and passes the root to bind, which resolves five required
 * children by ID in a fixed order and builds the binding only when all are found. Fields are final
 * and set once, so a caller can use them without null checks for the life of the instance, and
 * getRoot returns the top of the inflated tree.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.surfaceview.DrawView;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.WriteRotateView;

public final class ActivityMyConversationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WriteRotateView ivWriteCircle;

  @NonNull
  public final ImageView ivWritePen;

  @NonNull
  public final LayoutTitleActivity layoutTitleMyConversation;

  @NonNull
  public final DrawView penViewConversation;

  private ActivityMyConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull WriteRotateView ivWriteCircle,
      @NonNull ImageView ivWritePen, @NonNull LayoutTitleActivity layoutTitleMyConversation,
      @NonNull DrawView penViewConversation) {
    this.rootView = rootView;
    this.container = container;
    this.ivWriteCircle = ivWriteCircle;
    this.ivWritePen = ivWritePen;
    this.layoutTitleMyConversation = layoutTitleMyConversation;
    this.penViewConversation = penViewConversation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false regardless of the flag, so bind always receives the
    // layout's own root rather than the parent; attaching, when asked for, is done afterwards by
    // addView.
    View root = inflater.inflate(R.layout.activity_my_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyConversationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed; for example, if iv_write_pen is absent, id is R.id.iv_write_pen
    // when the break runs, so the message names that view and not container or iv_write_circle,
    // which were found first.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_write_circle;
      WriteRotateView ivWriteCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteCircle == null) {
        break missingId;
      }

      id = R.id.iv_write_pen;
      ImageView ivWritePen = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePen == null) {
        break missingId;
      }

      id = R.id.layout_title_my_conversation;
      LayoutTitleActivity layoutTitleMyConversation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleMyConversation == null) {
        break missingId;
      }

      id = R.id.pen_view_conversation;
      DrawView penViewConversation = ViewBindings.findChildViewById(rootView, id);
      if (penViewConversation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyConversationBinding((ConstraintLayout) rootView, container,
          ivWriteCircle, ivWritePen, layoutTitleMyConversation, penViewConversation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
