/*
 * Binds the item_mark layout: a CircleImageView, two ImageViews and a TextView under a
 * ConstraintLayout root. Calls go from inflate to bind to the private constructor; bind checks
 * each id in field order and builds the object only when all four are found, throwing otherwise.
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
import com.qualezo.note.widget.CircleImageView;

public final class ItemMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivItemMarkPic;

  @NonNull
  public final ImageView ivItemMarkSelect;

  @NonNull
  public final ImageView ivItemMarkSubmit;

  @NonNull
  public final TextView tvItemMarkPage;

  /**
   * Receives views that bind has already checked; nothing here validates them, so bind is the only
   * place that enforces their presence.
   */
  private ItemMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivItemMarkPic, @NonNull ImageView ivItemMarkSelect,
      @NonNull ImageView ivItemMarkSubmit, @NonNull TextView tvItemMarkPage) {
    this.rootView = rootView;
    this.ivItemMarkPic = ivItemMarkPic;
    this.ivItemMarkSelect = ivItemMarkSelect;
    this.ivItemMarkSubmit = ivItemMarkSubmit;
    this.tvItemMarkPage = tvItemMarkPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_ attributes are not turned into LayoutParams until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; attaching here would make inflate return the
    // parent instead of the item root.
    View root = inflater.inflate(R.layout.item_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_item_mark_pic;
      // Returns null when the id is absent under rootView, which triggers the break to the throw
      // below.
      CircleImageView ivItemMarkPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMarkPic == null) {
        break missingId;
      }

      id = R.id.iv_item_mark_select;
      ImageView ivItemMarkSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMarkSelect == null) {
        break missingId;
      }

      id = R.id.iv_item_mark_submit;
      ImageView ivItemMarkSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMarkSubmit == null) {
        break missingId;
      }

      id = R.id.tv_item_mark_page;
      TextView tvItemMarkPage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMarkPage == null) {
        break missingId;
      }

      // All four lookups passed; the root is cast to ConstraintLayout only now.
      return new ItemMarkBinding((ConstraintLayout) rootView, ivItemMarkPic, ivItemMarkSelect,
          ivItemMarkSubmit, tvItemMarkPage);
    }
    // Example: with iv_item_mark_submit missing, the first two lookups succeed and the third
    // breaks, so the message names id/iv_item_mark_submit; tv_item_mark_page is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
