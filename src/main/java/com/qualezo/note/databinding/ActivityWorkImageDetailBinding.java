/*
 * Binds the activity_work_image_detail layout to typed fields for its LayoutPlayDraw, its
 * LayoutTitleActivity title and its DrawView. The inflate overloads inflate the layout and call
 * bind on the resulting root. bind checks the three ids in a fixed order and throws naming the
 * first one it cannot find. Otherwise it builds an instance whose views stay fixed for its
 * lifetime.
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

public final class ActivityWorkImageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawWorkImageDetail;

  @NonNull
  public final LayoutTitleActivity layoutTitleWorkImageDetail;

  @NonNull
  public final DrawView penViewWorkImageDetail;

  /**
   * Only bind calls this, after confirming each view exists in the tree.
   */
  private ActivityWorkImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPlayDraw layoutPlayDrawWorkImageDetail,
      @NonNull LayoutTitleActivity layoutTitleWorkImageDetail,
      @NonNull DrawView penViewWorkImageDetail) {
    this.rootView = rootView;
    this.layoutPlayDrawWorkImageDetail = layoutPlayDrawWorkImageDetail;
    this.layoutTitleWorkImageDetail = layoutTitleWorkImageDetail;
    this.penViewWorkImageDetail = penViewWorkImageDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root gets no container layout params; the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose: with attachToRoot true the inflater returns parent, so bind
    // would search from parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_work_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkImageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Success returns from inside the labeled block; any null lookup breaks out, leaving id set to
    // the missing view's id.
    missingId: {
      id = R.id.layout_play_draw_work_image_detail;
      LayoutPlayDraw layoutPlayDrawWorkImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawWorkImageDetail == null) {
        break missingId;
      }

      id = R.id.layout_title_work_image_detail;
      LayoutTitleActivity layoutTitleWorkImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWorkImageDetail == null) {
        break missingId;
      }

      id = R.id.pen_view_work_image_detail;
      DrawView penViewWorkImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (penViewWorkImageDetail == null) {
        break missingId;
      }

      return new ActivityWorkImageDetailBinding((ConstraintLayout) rootView,
          layoutPlayDrawWorkImageDetail, layoutTitleWorkImageDetail, penViewWorkImageDetail);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
