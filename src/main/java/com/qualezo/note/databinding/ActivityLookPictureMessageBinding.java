/*
 * Wraps R.layout.activity_look_picture_message, whose top view is a ViewPager; inflate creates the
 * tree and bind wraps it. The root and vpLookPicture are the same ViewPager instance, so bind
 * performs no id lookup and has no missing-view error path.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualezo.note.R;

public final class ActivityLookPictureMessageBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * This field refers to the same object as rootView.
   */
  @NonNull
  public final ViewPager vpLookPicture;

  private ActivityLookPictureMessageBinding(@NonNull ViewPager rootView, @NonNull ViewPager vpLookPicture) {
    this.rootView = rootView;
    this.vpLookPicture = vpLookPicture;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookPictureMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookPictureMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_look_picture_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookPictureMessageBinding bind(@NonNull View rootView) {
    // Both constructor arguments are the one cast root, so a root of any other class fails here
    // with ClassCastException.
    return new ActivityLookPictureMessageBinding((ViewPager) rootView, (ViewPager) rootView);
  }
}
