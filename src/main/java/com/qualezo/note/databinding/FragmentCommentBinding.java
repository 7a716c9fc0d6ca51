/*
 * Wraps the view tree of the comment fragment layout and exposes its single RecyclerView as a
 * field. Either inflate overload creates the tree and hands it to bind, which finds the list by ID
 * and builds the immutable holder. Callers can also call bind directly on a tree they already
 * have. If the list is missing, construction stops with an exception that names the absent ID.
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
 * Holds the views of R.layout.fragment_comment.
 */
public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCommentFragment;

  private FragmentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCommentFragment) {
    this.rootView = rootView;
    this.rvCommentFragment = rvCommentFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout parameters. Attaching happens below, and passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_comment_fragment;
      RecyclerView rvCommentFragment = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentFragment == null) {
        break missingId;
      }

      return new FragmentCommentBinding((ConstraintLayout) rootView, rvCommentFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
