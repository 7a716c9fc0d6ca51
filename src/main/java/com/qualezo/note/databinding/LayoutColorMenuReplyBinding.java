/*
 * Wraps the layout_color_menu_reply resource, whose children are black, blue, blue sea, green,
 * mic, red and yellow pairs of ImageView and LinearLayout, plus one TextView. Both inflate
 * overloads inflate the resource and funnel the result into bind. bind looks up all fifteen
 * children in a fixed order and either builds the holder or throws, naming the first absent id.
 * The private constructor only stores what bind found, so every public field is non-null for the
 * life of the object. Nothing else is stored; getRoot returns the ConstraintLayout root.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class LayoutColorMenuReplyBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot exposes it so
   * callers can add the whole menu to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColorMenuBlack;

  @NonNull
  public final ImageView ivColorMenuBlue;

  @NonNull
  public final ImageView ivColorMenuBlueSea;

  @NonNull
  public final ImageView ivColorMenuGreen;

  /**
   * The mic entry takes the slot the plain colour menu gives to purple; like the colour entries,
   * it pairs an ImageView with a LinearLayout field.
   */
  @NonNull
  public final ImageView ivColorMenuMic;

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
  public final LinearLayout llColorMenuMic;

  @NonNull
  public final LinearLayout llColorMenuRed;

  @NonNull
  public final LinearLayout llColorMenuYellow;

  /**
   * The only TextView in this binding and the last view resolved in bind, so its absence is
   * reported only when every other view was found.
   */
  @NonNull
  public final TextView tvColorMenuReplayFinish;

  /**
   * Reachable only through bind, which guarantees each argument is non-null; the constructor
   * performs no checks of its own.
   */
  private LayoutColorMenuReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColorMenuBlack, @NonNull ImageView ivColorMenuBlue,
      @NonNull ImageView ivColorMenuBlueSea, @NonNull ImageView ivColorMenuGreen,
      @NonNull ImageView ivColorMenuMic, @NonNull ImageView ivColorMenuRed,
      @NonNull ImageView ivColorMenuYellow, @NonNull LinearLayout llColorMenuBlack,
      @NonNull LinearLayout llColorMenuBlue, @NonNull LinearLayout llColorMenuBlueSea,
      @NonNull LinearLayout llColorMenuGreen, @NonNull LinearLayout llColorMenuMic,
      @NonNull LinearLayout llColorMenuRed, @NonNull LinearLayout llColorMenuYellow,
      @NonNull TextView tvColorMenuReplayFinish) {
    this.rootView = rootView;
    this.ivColorMenuBlack = ivColorMenuBlack;
    this.ivColorMenuBlue = ivColorMenuBlue;
    this.ivColorMenuBlueSea = ivColorMenuBlueSea;
    this.ivColorMenuGreen = ivColorMenuGreen;
    this.ivColorMenuMic = ivColorMenuMic;
    this.ivColorMenuRed = ivColorMenuRed;
    this.ivColorMenuYellow = ivColorMenuYellow;
    this.llColorMenuBlack = llColorMenuBlack;
    this.llColorMenuBlue = llColorMenuBlue;
    this.llColorMenuBlueSea = llColorMenuBlueSea;
    this.llColorMenuGreen = llColorMenuGreen;
    this.llColorMenuMic = llColorMenuMic;
    this.llColorMenuRed = llColorMenuRed;
    this.llColorMenuYellow = llColorMenuYellow;
    this.tvColorMenuReplayFinish = tvColorMenuReplayFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and receives no layout params from a
   * container.
   */
  @NonNull
  public static LayoutColorMenuReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorMenuReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which keeps the returned view the layout root
    // instead of the parent; passing parent still lets layout params be generated.
    View root = inflater.inflate(R.layout.layout_color_menu_reply, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorMenuReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id assignment precedes its lookup, so a break leaves id pointing at the missing view;
    // the order of lookups decides which id is reported when more than one is absent.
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

      id = R.id.iv_color_menu_mic;
      ImageView ivColorMenuMic = ViewBindings.findChildViewById(rootView, id);
      if (ivColorMenuMic == null) {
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

      id = R.id.ll_color_menu_mic;
      LinearLayout llColorMenuMic = ViewBindings.findChildViewById(rootView, id);
      if (llColorMenuMic == null) {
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

      // Checked last, so if both this TextView and iv_color_menu_black are missing, the exception
      // names iv_color_menu_black.
      id = R.id.tv_color_menu_replay_finish;
      TextView tvColorMenuReplayFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvColorMenuReplayFinish == null) {
        break missingId;
      }

      // All fifteen views were found; casting rootView throws ClassCastException when the root is
      // some other view type.
      return new LayoutColorMenuReplyBinding((ConstraintLayout) rootView, ivColorMenuBlack,
          ivColorMenuBlue, ivColorMenuBlueSea, ivColorMenuGreen, ivColorMenuMic, ivColorMenuRed,
          ivColorMenuYellow, llColorMenuBlack, llColorMenuBlue, llColorMenuBlueSea, llColorMenuGreen,
          llColorMenuMic, llColorMenuRed, llColorMenuYellow, tvColorMenuReplayFinish);
    }
    // The numeric id becomes a readable package:type/entry name for the message; throwing instead
    // of returning null means no half-filled binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
