/*
 * Exposes the popup_bottom_bookmark layout as a root ConstraintLayout, an ImageView and a
 * RecyclerView. inflate builds the tree and hands its root to bind. bind finds the two children by
 * id, the ImageView first, and throws an exception naming the first id it cannot find, so a
 * returned binding holds both.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.popup_bottom_bookmark.
 */
public final class PopupBottomBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomBookmarkClose;

  @NonNull
  public final RecyclerView rvMark;

  private PopupBottomBookmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomBookmarkClose, @NonNull RecyclerView rvMark) {
    this.rootView = rootView;
    this.ivBottomBookmarkClose = ivBottomBookmarkClose;
    this.rvMark = rvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBottomBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBottomBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; inflating unattached keeps the
    // returned root the new layout rather than the parent.
    View root = inflater.inflate(R.layout.popup_bottom_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBottomBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, only iv_bottom_bookmark_close is reported, since the first
    // null lookup breaks straight to the throw.
    missingId: {
      id = R.id.iv_bottom_bookmark_close;
      ImageView ivBottomBookmarkClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBookmarkClose == null) {
        break missingId;
      }

      id = R.id.rv_mark;
      RecyclerView rvMark = ViewBindings.findChildViewById(rootView, id);
      if (rvMark == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new PopupBottomBookmarkBinding((ConstraintLayout) rootView, ivBottomBookmarkClose, rvMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
