/*
 * Wraps the views of the activity_shared_picture layout so callers reach a card and four images
 * through typed fields instead of repeated id lookups. Both inflate overloads build the view tree
 * from the layout and hand its root to bind. bind looks up each child by id in a fixed order and
 * only then calls the private constructor. A binding therefore exists only when every expected
 * child was found, and its fields never change after construction.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivitySharedPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivSharedPicture;

  @NonNull
  public final ImageView ivSharedPictureBack;

  @NonNull
  public final ImageView ivSharedPictureDownload;

  @NonNull
  public final ImageView ivSharedPictureShared;

  /**
   * Private, so the only caller is bind, which has already rejected null for every view passed in.
   */
  private ActivitySharedPictureBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv,
      @NonNull ImageView ivSharedPicture, @NonNull ImageView ivSharedPictureBack,
      @NonNull ImageView ivSharedPictureDownload, @NonNull ImageView ivSharedPictureShared) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivSharedPicture = ivSharedPicture;
    this.ivSharedPictureBack = ivSharedPictureBack;
    this.ivSharedPictureDownload = ivSharedPictureDownload;
    this.ivSharedPictureShared = ivSharedPictureShared;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is left unattached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done
    // separately below, so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_shared_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedPictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block with its id set.
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_shared_picture;
      ImageView ivSharedPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPicture == null) {
        break missingId;
      }

      id = R.id.iv_shared_picture_back;
      ImageView ivSharedPictureBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPictureBack == null) {
        break missingId;
      }

      id = R.id.iv_shared_picture_download;
      ImageView ivSharedPictureDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPictureDownload == null) {
        break missingId;
      }

      id = R.id.iv_shared_picture_shared;
      ImageView ivSharedPictureShared = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedPictureShared == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout, even
      // when all five children were found.
      return new ActivitySharedPictureBinding((ConstraintLayout) rootView, cv, ivSharedPicture,
          ivSharedPictureBack, ivSharedPictureDownload, ivSharedPictureShared);
    }
    // Reached only through a break, so id holds the first lookup that failed. If both cv and
    // iv_shared_picture_back are missing, only cv is named, as a resource name ending in id/cv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
