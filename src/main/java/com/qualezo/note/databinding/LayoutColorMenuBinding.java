/*
 * Wraps the layout_color_menu resource and exposes its seven ImageView and seven LinearLayout
 * children as final fields, so callers skip repeated id lookups. Either inflate overload inflates
 * the resource and passes the result to bind, and bind can also be called directly on a view
 * inflated elsewhere. bind resolves every required child in a fixed order. It then either builds
 * the holder through the private constructor or throws, so an instance never holds a missing view.
 * getRoot hands back the top-level ConstraintLayout, and no other state is kept.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class LayoutColorMenuBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to ConstraintLayout by a cast; getRoot returns this same
   * object, which is the one callers place in their hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each colour has one ImageView field and one LinearLayout field sharing a suffix, both found by
   * id in bind and non-null once the object exists.
   */
  @NonNull
  public final ImageView ivColorMenuBlack;

  @NonNull
  public final ImageView ivColorMenuBlue;

  @NonNull
  public final ImageView ivColorMenuBlueSea;

  @NonNull
  public final ImageView ivColorMenuGreen;

  @NonNull
  public final ImageView ivColorMenuPurple;

  @NonNull
  public final ImageView ivColorMenuRed;

  @NonNull
  public final ImageView ivColorMenuYellow;

  @NonNull
  public final LinearLayout llColorMenuBlack;

  @NonNull
  public final LinearLayout llColorMenuBlue;

  @NonNull
  public final LinearLayout llColorMenuBlueSea;

  @NonNull
  public final LinearLayout llColorMenuGreen;

  @NonNull
  public final LinearLayout llColorMenuPurple;

  @NonNull
  public final LinearLayout llColorMenuRed;

  @NonNull
  public final LinearLayout llColorMenuYellow;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; the
   * references are stored as given.
   */
  private LayoutColorMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColorMenuBlack, @NonNull ImageView ivColorMenuBlue,
      @NonNull ImageView ivColorMenuBlueSea, @NonNull ImageView ivColorMenuGreen,
      @NonNull ImageView ivColorMenuPurple, @NonNull ImageView ivColorMenuRed,
      @NonNull ImageView ivColorMenuYellow, @NonNull LinearLayout llColorMenuBlack,
      @NonNull LinearLayout llColorMenuBlue, @NonNull LinearLayout llColorMenuBlueSea,
      @NonNull LinearLayout llColorMenuGreen, @NonNull LinearLayout llColorMenuPurple,
      @NonNull LinearLayout llColorMenuRed, @NonNull LinearLayout llColorMenuYellow) {
    this.rootView = rootView;
    this.ivColorMenuBlack = ivColorMenuBlack;
    this.ivColorMenuBlue = ivColorMenuBlue;
    this.ivColorMenuBlueSea = ivColorMenuBlueSea;
    this.ivColorMenuGreen = ivColorMenuGreen;
    this.ivColorMenuPurple = ivColorMenuPurple;
    this.ivColorMenuRed = ivColorMenuRed;
    this.ivColorMenuYellow = ivColorMenuYellow;
    this.llColorMenuBlack = llColorMenuBlack;
    this.llColorMenuBlue = llColorMenuBlue;
    this.llColorMenuBlueSea = llColorMenuBlueSea;
    this.llColorMenuGreen = llColorMenuGreen;
    this.llColorMenuPurple = llColorMenuPurple;
    this.llColorMenuRed = llColorMenuRed;
    this.llColorMenuYellow = llColorMenuYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container layout params and stays detached.
   */
  @NonNull
  public static LayoutColorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs; the parent is still passed so layout params can be
    // built for the root.
    View root = inflater.inflate(R.layout.layout_color_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed; with
    // several views absent, only the first in this order is reported.
    missingId: {
      id = R.id.iv_color_menu_black;
      ImageView ivColorMenuBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuBlack == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_blue;
      ImageView ivColorMenuBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuBlue == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_blue_sea;
      ImageView ivColorMenuBlueSea = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuBlueSea == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_green;
      ImageView ivColorMenuGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuGreen == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_purple;
      ImageView ivColorMenuPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuPurple == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_red;
      ImageView ivColorMenuRed = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuRed == null) {
        break missingId;
      }

      id = R.id.iv_color_menu_yellow;
      ImageView ivColorMenuYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuYellow == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_black;
      LinearLayout llColorMenuBlack = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuBlack == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_blue;
      LinearLayout llColorMenuBlue = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuBlue == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_blue_sea;
      LinearLayout llColorMenuBlueSea = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuBlueSea == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_green;
      LinearLayout llColorMenuGreen = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuGreen == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_purple;
      LinearLayout llColorMenuPurple = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuPurple == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_red;
      LinearLayout llColorMenuRed = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuRed == null) {
        break missingId;
      }

      id = R.id.ll_color_menu_yellow;
      LinearLayout llColorMenuYellow = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuYellow == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutColorMenuBinding((ConstraintLayout) rootView, ivColorMenuBlack, ivColorMenuBlue,
          ivColorMenuBlueSea, ivColorMenuGreen, ivColorMenuPurple, ivColorMenuRed, ivColorMenuYellow,
          llColorMenuBlack, llColorMenuBlue, llColorMenuBlueSea, llColorMenuGreen, llColorMenuPurple,
          llColorMenuRed, llColorMenuYellow);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, if only
    // iv_color_menu_blue is absent, the black lookup passes, the blue one breaks out, and the
    // message ends with :id/iv_color_menu_blue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
