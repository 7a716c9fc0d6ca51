/*
 * Binds the activity_window_video layout to three typed fields: a LayoutPlayDraw, a
 * LayoutTitleActivity title and a DrawView. inflate inflates the layout detached and passes its
 * root to bind. bind finds the three children in order and constructs the binding only when all
 * are present, otherwise throwing with the first missing id.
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
import com.qualezo.note.widget.LayoutPlayDraw;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityWindowVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawWindowVideo;

  @NonNull
  public final LayoutTitleActivity layoutTitleWindowVideo;

  @NonNull
  public final DrawView penViewWindowVideo;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private ActivityWindowVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPlayDraw layoutPlayDrawWindowVideo,
      @NonNull LayoutTitleActivity layoutTitleWindowVideo, @NonNull DrawView penViewWindowVideo) {
    this.rootView = rootView;
    this.layoutPlayDrawWindowVideo = layoutPlayDrawWindowVideo;
    this.layoutTitleWindowVideo = layoutTitleWindowVideo;
    this.penViewWindowVideo = penViewWindowVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWindowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent and bind would look for these ids on the wrong view; parent is passed only for layout
    // params.
    View root = inflater.inflate(R.layout.activity_window_video, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindowVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_play_draw_window_video;
      LayoutPlayDraw layoutPlayDrawWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawWindowVideo == null) {
        break missingId;
      }

      id = R.id.layout_title_window_video;
      LayoutTitleActivity layoutTitleWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWindowVideo == null) {
        break missingId;
      }

      id = R.id.pen_view_window_video;
      DrawView penViewWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (penViewWindowVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even though all
      // three children were found.
      return new ActivityWindowVideoBinding((ConstraintLayout) rootView, layoutPlayDrawWindowVideo,
          layoutTitleWindowVideo, penViewWindowVideo);
    }
    // Reached only by breaking out of the block above; for example, if only pen_view_window_video
    // is missing, the first two lookups pass and that id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
