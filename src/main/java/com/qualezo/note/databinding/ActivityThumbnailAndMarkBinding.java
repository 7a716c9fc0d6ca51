/*
 * Inflates or binds the activity_thumbnail_and_mark layout: a LinearLayout root with a title bar,
 * two TextViews and two RecyclerViews for thumbnails and marks. The inflate overloads produce the
 * tree and bind resolves every child. bind checks the children in this order: title, thumbnail
 * text, mark text, thumbnail list, mark list. It returns an instance only when all five exist and
 * otherwise throws naming the first one missing.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityThumbnailAndMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleThumbnailAndMark;

  @NonNull
  public final TextView tvThumbnail;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final RecyclerView rvThumbnail;

  @NonNull
  public final RecyclerView rvMark;

  private ActivityThumbnailAndMarkBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleThumbnailAndMark, @NonNull TextView tvThumbnail, @NonNull TextView tvMark, @NonNull RecyclerView rvThumbnail, @NonNull RecyclerView rvMark) {
    this.rootView = rootView;
    this.layoutTitleThumbnailAndMark = layoutTitleThumbnailAndMark;
    this.tvThumbnail = tvThumbnail;
    this.tvMark = tvMark;
    this.rvThumbnail = rvThumbnail;
    this.rvMark = rvMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThumbnailAndMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThumbnailAndMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does so only on request, and that path requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_thumbnail_and_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThumbnailAndMarkBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the view that came back null. If
    // rv_thumbnail is missing while both TextViews exist, rv_thumbnail is reported and rv_mark is
    // never looked up.
    missingId: {
      id = R.id.layout_title_thumbnail_and_mark;
      LayoutTitleActivity layoutTitleThumbnailAndMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleThumbnailAndMark == null) {
        break missingId;
      }

      id = R.id.tv_thumbnail;
      TextView tvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.rv_thumbnail;
      RecyclerView rvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnail == null) {
        break missingId;
      }

      id = R.id.rv_mark;
      RecyclerView rvMark = ViewBindings.findChildViewById(rootView, id);
      if (rvMark == null) {
        break missingId;
      }

      // Reached only with all five views non-null; the cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new ActivityThumbnailAndMarkBinding((LinearLayout) rootView, layoutTitleThumbnailAndMark, tvThumbnail, tvMark, rvThumbnail, rvMark);
    }
    // This line and the next run only after a break from the block above, turning the failed id
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
