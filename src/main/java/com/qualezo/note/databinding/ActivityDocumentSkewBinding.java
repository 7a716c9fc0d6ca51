/*
 * Binds the activity_document_skew layout, a LinearLayout root with two required children, to
 * typed fields. bind finds both by id in order and throws a NullPointerException naming the first
 * missing one; the inflate overloads only inflate and then delegate to bind.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityDocumentSkewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleDocumentSkew;

  @NonNull
  public final TextView tvDocumentSkewTakePhoto;

  private ActivityDocumentSkewBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleDocumentSkew, @NonNull TextView tvDocumentSkewTakePhoto) {
    this.rootView = rootView;
    this.layoutTitleDocumentSkew = layoutTitleDocumentSkew;
    this.tvDocumentSkewTakePhoto = tvDocumentSkewTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentSkewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; adding to it happens through addView
   * and needs a non-null parent.
   */
  @NonNull
  public static ActivityDocumentSkewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_document_skew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentSkewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and falls to the throw, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.layout_title_document_skew;
      LayoutTitleActivity layoutTitleDocumentSkew = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleDocumentSkew == null) {
        break missingId;
      }

      id = R.id.tv_document_skew_take_photo;
      TextView tvDocumentSkewTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentSkewTakePhoto == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityDocumentSkewBinding((LinearLayout) rootView, layoutTitleDocumentSkew, tvDocumentSkewTakePhoto);
    }
    // getResourceName expands the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
