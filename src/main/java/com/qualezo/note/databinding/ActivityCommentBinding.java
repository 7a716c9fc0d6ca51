/*
 * Typed handle to the comment screen: a title bar, a TabLayout and a ViewPager. inflate builds the
 * tree and calls bind, which checks the three ids in order and either returns a fully populated
 * instance or throws NullPointerException naming the first one it could not find.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_comment.
 */
public final class ActivityCommentBinding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts the root to it; a layout whose root has another type fails
   * with ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleComment;

  /**
   * This class only exposes the tab strip and the pager; it does not link them to each other.
   */
  @NonNull
  public final TabLayout tabComment;

  @NonNull
  public final ViewPager vpComment;

  private ActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleActivity layoutTitleComment, @NonNull TabLayout tabComment,
      @NonNull ViewPager vpComment) {
    this.rootView = rootView;
    this.layoutTitleComment = layoutTitleComment;
    this.tabComment = tabComment;
    this.vpComment = vpComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout_ attributes are not
    // converted to LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build matching LayoutParams while
    // keeping the inflated root as the return value.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title_comment;
      LayoutTitleActivity layoutTitleComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleComment == null) {
        break missingId;
      }

      id = R.id.tab_comment;
      TabLayout tabComment = ViewBindings.findChildViewById(rootView, id);
      if (tabComment == null) {
        break missingId;
      }

      id = R.id.vp_comment;
      ViewPager vpComment = ViewBindings.findChildViewById(rootView, id);
      if (vpComment == null) {
        break missingId;
      }

      return new ActivityCommentBinding((ConstraintLayout) rootView, layoutTitleComment, tabComment,
          vpComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
