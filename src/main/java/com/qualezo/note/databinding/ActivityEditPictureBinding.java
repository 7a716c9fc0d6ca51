/*
 * Binds the activity_edit_picture layout's five required children, three ImageViews, a title
 * widget and a TextView, to fields under a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks each id up in declaration order and throws a NullPointerException naming the
 * first one that is missing, so a returned binding holds no null view.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.LayoutTitleActivity;

/**
 * Holds the views of R.layout.activity_edit_picture.
 */
public final class ActivityEditPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditAddWhite;

  @NonNull
  public final ImageView ivEditPicture;

  @NonNull
  public final ImageView ivEditRotate;

  @NonNull
  public final LayoutTitleActivity layoutTitleEditPicture;

  @NonNull
  public final TextView tvEditPictureSend;

  /**
   * Only bind calls this, and only once all five views were found.
   */
  private ActivityEditPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditAddWhite, @NonNull ImageView ivEditPicture,
      @NonNull ImageView ivEditRotate, @NonNull LayoutTitleActivity layoutTitleEditPicture,
      @NonNull TextView tvEditPictureSend) {
    this.rootView = rootView;
    this.ivEditAddWhite = ivEditAddWhite;
    this.ivEditPicture = ivEditPicture;
    this.ivEditRotate = ivEditRotate;
    this.layoutTitleEditPicture = layoutTitleEditPicture;
    this.tvEditPictureSend = tvEditPictureSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added with addView only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static ActivityEditPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPictureBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps out of this block past the return to the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.iv_edit_add_white;
      ImageView ivEditAddWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddWhite == null) {
        break missingId;
      }

      id = R.id.iv_edit_picture;
      ImageView ivEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPicture == null) {
        break missingId;
      }

      id = R.id.iv_edit_rotate;
      ImageView ivEditRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRotate == null) {
        break missingId;
      }

      id = R.id.layout_title_edit_picture;
      LayoutTitleActivity layoutTitleEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleEditPicture == null) {
        break missingId;
      }

      id = R.id.tv_edit_picture_send;
      TextView tvEditPictureSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPictureSend == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ActivityEditPictureBinding((ConstraintLayout) rootView, ivEditAddWhite, ivEditPicture,
          ivEditRotate, layoutTitleEditPicture, tvEditPictureSend);
    }
    // For example, with iv_edit_rotate missing, the first two lookups pass, the third breaks, and
    // the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
