/*
 * Binds the activity_write_reply layout to typed fields for a LayoutColorMenuReply, a
 * LayoutTitleActivity title, a DrawView, a ScrollDrawView and a WriteReplyTimeView. inflate
 * creates the view tree, and bind resolves the five children from its root in a fixed order,
 * stopping at the first that is absent. Only when all five are found does the private constructor
 * store them together with the ConstraintLayout root.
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

import com.qualezo.note.R;
import com.qualezo.note.surfaceview.DrawView;
import com.qualezo.note.surfaceview.ScrollDrawView;
import com.qualezo.note.widget.LayoutColorMenuReply;
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.WriteReplyTimeView;

public final class ActivityWriteReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutColorMenuReply layoutColorReply;

  @NonNull
  public final LayoutTitleActivity layoutTitleWriteReply;

  @NonNull
  public final DrawView penViewWriteReply;

  /**
   * Typed as ScrollDrawView, so the view with id scroll_layout must be of that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollDrawView scrollLayout;

  @NonNull
  public final WriteReplyTimeView timeView;

  private ActivityWriteReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutColorMenuReply layoutColorReply,
      @NonNull LayoutTitleActivity layoutTitleWriteReply, @NonNull DrawView penViewWriteReply,
      @NonNull ScrollDrawView scrollLayout, @NonNull WriteReplyTimeView timeView) {
    this.rootView = rootView;
    this.layoutColorReply = layoutColorReply;
    this.layoutTitleWriteReply = layoutTitleWriteReply;
    this.penViewWriteReply = penViewWriteReply;
    this.scrollLayout = scrollLayout;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never attaches here, since attaching through inflate
    // would return parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_write_reply, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_color_reply;
      LayoutColorMenuReply layoutColorReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorReply == null) {
        break missingId;
      }

      id = R.id.layout_title_write_reply;
      LayoutTitleActivity layoutTitleWriteReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWriteReply == null) {
        break missingId;
      }

      id = R.id.pen_view_write_reply;
      DrawView penViewWriteReply = ViewBindings.findChildViewById(rootView, id);
      if (penViewWriteReply == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollDrawView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // Example: a layout that has every id except time_view passes the first four lookups and
      // throws naming time_view.
      id = R.id.time_view;
      WriteReplyTimeView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast fails otherwise.
      return new ActivityWriteReplyBinding((ConstraintLayout) rootView, layoutColorReply,
          layoutTitleWriteReply, penViewWriteReply, scrollLayout, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
