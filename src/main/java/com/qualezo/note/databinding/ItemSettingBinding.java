/*
 * Binds the item_setting layout: one ImageView, two TextViews and one plain View under a
 * ConstraintLayout root. Both inflate overloads finish in bind, which resolves the four children
 * in order. It either returns the filled holder or throws naming the first missing id.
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

/**
 * Holds the views of R.layout.item_setting.
 */
public final class ItemSettingBinding implements ViewBinding {
  /**
   * This is the root reference handed to bind, later returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSettingColor;

  @NonNull
  public final TextView tvItemSettingTip1;

  @NonNull
  public final TextView tvItemSettingTip2;

  @NonNull
  public final View viewItemSetting;

  /**
   * The private constructor means every instance comes from bind, so no field can be null.
   */
  private ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSettingColor, @NonNull TextView tvItemSettingTip1,
      @NonNull TextView tvItemSettingTip2, @NonNull View viewItemSetting) {
    this.rootView = rootView;
    this.ivItemSettingColor = ivItemSettingColor;
    this.tvItemSettingTip1 = tvItemSettingTip1;
    this.tvItemSettingTip2 = tvItemSettingTip2;
    this.viewItemSetting = viewItemSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root rather than the
    // parent, so the cast in bind holds.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // id records each id before its lookup, so a break leaves it pointing at the view that was not
    // found.
    int id;
    missingId: {
      // If the color image and the second tip text are both missing, the first check breaks, and
      // only iv_item_setting_color appears in the message.
      id = R.id.iv_item_setting_color;
      ImageView ivItemSettingColor = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSettingColor == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip_1;
      TextView tvItemSettingTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip1 == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip_2;
      TextView tvItemSettingTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip2 == null) {
        break missingId;
      }

      id = R.id.view_item_setting;
      // The target type here is View, so any view class carrying this id is accepted. The typed
      // lookups above would instead throw ClassCastException on a view of the wrong class, rather
      // than taking the break.
      View viewItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ItemSettingBinding((ConstraintLayout) rootView, ivItemSettingColor, tvItemSettingTip1,
          tvItemSettingTip2, viewItemSetting);
    }
    // This line runs only after a break, turning the failed id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
