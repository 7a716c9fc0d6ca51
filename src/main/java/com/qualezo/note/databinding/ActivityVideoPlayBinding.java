/*
 * Wraps the activity_video_play layout: a LinearLayout root holding a title bar and a VideoView,
 * both required. The inflate overloads build the tree, and bind finds the two children by id. bind
 * returns an instance when both exist and otherwise throws a NullPointerException naming the first
 * one missing.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleVideoPlay;

  @NonNull
  public final VideoView videoViewPlay;

  private ActivityVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleVideoPlay, @NonNull VideoView videoViewPlay) {
    this.rootView = rootView;
    this.layoutTitleVideoPlay = layoutTitleVideoPlay;
    this.videoViewPlay = videoViewPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; a null parent means no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below instead of the inflater, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // The title bar is checked before the video view; the first lookup that returns null breaks
    // out with id set to that view's id.
    missingId: {
      id = R.id.layout_title_video_play;
      LayoutTitleActivity layoutTitleVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleVideoPlay == null) {
        break missingId;
      }

      id = R.id.video_view_play;
      VideoView videoViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPlay == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityVideoPlayBinding((LinearLayout) rootView, layoutTitleVideoPlay, videoViewPlay);
    }
    // Reached only after a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
