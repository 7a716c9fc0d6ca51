/*
 * Binds the activity_draw layout to eleven typed child views: image views, menu and title widgets,
 * and the PenView and ScrollDrawView from the surfaceview package. Both inflate overloads delegate
 * to bind, which checks each id in declaration order and hands the full set with the
 * ConstraintLayout root to the private constructor. If any lookup returns null the walk stops and
 * a NullPointerException names that id, so a returned binding holds every view. The class stores
 * only the references and adds no behaviour of its own.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.surfaceview.PenView;
import com.qualezo.note.surfaceview.ScrollDrawView;
import com.qualezo.note.widget.FingerRelativeLayout;
import com.qualezo.note.widget.LayoutColorMenu;
import com.qualezo.note.widget.LayoutDrawBottomMenu;
import com.qualezo.note.widget.LayoutPageMenu;
import com.qualezo.note.widget.LayoutPlayDraw;
import com.qualezo.note.widget.LayoutTitleWithIcon;

/**
 * Holds the views of R.layout.activity_draw.
 */
public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View annotationFlag;

  @NonNull
  public final ImageView ivDrawMark;

  @NonNull
  public final ImageView ivDrawPen;

  @NonNull
  public final LayoutDrawBottomMenu layoutBottomMenuDraw;

  @NonNull
  public final LayoutColorMenu layoutColorMenu;

  @NonNull
  public final LayoutPageMenu layoutPageMenu;

  @NonNull
  public final LayoutPlayDraw layoutPlayDrawActivityDraw;

  @NonNull
  public final LayoutTitleWithIcon layoutTitleDraw;

  @NonNull
  public final PenView penView;

  @NonNull
  public final FingerRelativeLayout rlDraw;

  @NonNull
  public final ScrollDrawView scrollLayout;

  /**
   * Private; bind is the sole caller and passes only views it has already checked for null.
   */
  private ActivityDrawBinding(@NonNull ConstraintLayout rootView, @NonNull View annotationFlag,
      @NonNull ImageView ivDrawMark, @NonNull ImageView ivDrawPen,
      @NonNull LayoutDrawBottomMenu layoutBottomMenuDraw, @NonNull LayoutColorMenu layoutColorMenu,
      @NonNull LayoutPageMenu layoutPageMenu, @NonNull LayoutPlayDraw layoutPlayDrawActivityDraw,
      @NonNull LayoutTitleWithIcon layoutTitleDraw, @NonNull PenView penView,
      @NonNull FingerRelativeLayout rlDraw, @NonNull ScrollDrawView scrollLayout) {
    this.rootView = rootView;
    this.annotationFlag = annotationFlag;
    this.ivDrawMark = ivDrawMark;
    this.ivDrawPen = ivDrawPen;
    this.layoutBottomMenuDraw = layoutBottomMenuDraw;
    this.layoutColorMenu = layoutColorMenu;
    this.layoutPageMenu = layoutPageMenu;
    this.layoutPlayDrawActivityDraw = layoutPlayDrawActivityDraw;
    this.layoutTitleDraw = layoutTitleDraw;
    this.penView = penView;
    this.rlDraw = rlDraw;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated detached and without parent layout params, and the caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then calls addView only if requested, which throws on a
   * null parent; passing the parent still lets it build the root's layout params.
   */
  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block; any break skips the return below and reaches the throw with id naming the
    // failed lookup.
    missingId: {
      id = R.id.annotation_flag;
      View annotationFlag = ViewBindings.findChildViewById(rootView, id);
      if (annotationFlag == null) {
        break missingId;
      }

      id = R.id.iv_draw_mark;
      ImageView ivDrawMark = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawMark == null) {
        break missingId;
      }

      id = R.id.iv_draw_pen;
      ImageView ivDrawPen = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawPen == null) {
        break missingId;
      }

      id = R.id.layout_bottom_menu_draw;
      LayoutDrawBottomMenu layoutBottomMenuDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMenuDraw == null) {
        break missingId;
      }

      id = R.id.layout_color_menu;
      LayoutColorMenu layoutColorMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorMenu == null) {
        break missingId;
      }

      id = R.id.layout_page_menu;
      LayoutPageMenu layoutPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageMenu == null) {
        break missingId;
      }

      id = R.id.layout_play_draw_activity_draw;
      LayoutPlayDraw layoutPlayDrawActivityDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayDrawActivityDraw == null) {
        break missingId;
      }

      id = R.id.layout_title_draw;
      LayoutTitleWithIcon layoutTitleDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleDraw == null) {
        break missingId;
      }

      id = R.id.pen_view;
      // As with every typed lookup here, the assignment casts the generic result, so a view of
      // another class under this id gives a ClassCastException rather than the missing-view
      // message.
      PenView penView = ViewBindings.findChildViewById(rootView, id);
      if (penView == null) {
        break missingId;
      }

      id = R.id.rl_draw;
      FingerRelativeLayout rlDraw = ViewBindings.findChildViewById(rootView, id);
      if (rlDraw == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollDrawView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups passed; the root cast fails unless the root is a
      // ConstraintLayout.
      return new ActivityDrawBinding((ConstraintLayout) rootView, annotationFlag, ivDrawMark, ivDrawPen,
          layoutBottomMenuDraw, layoutColorMenu, layoutPageMenu, layoutPlayDrawActivityDraw,
          layoutTitleDraw, penView, rlDraw, scrollLayout);
    }
    // For instance, with pen_view absent and the eight earlier views present, id equals
    // R.id.pen_view here and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
