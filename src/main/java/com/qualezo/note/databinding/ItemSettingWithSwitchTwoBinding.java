/*
 * Binds the item_setting_with_switch_two layout, holding a Switch, two TextViews and a plain View
 * under a ConstraintLayout root. Its ids repeat those of ItemSettingWithSwitchBinding, with
 * tv_item_setting_with_switch_tip_2 added. Because each lookup searches only the rootView it is
 * given, the two bindings work on separate trees. bind resolves the four children in order and
 * either returns the holder or throws naming the first absent id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.item_setting_with_switch_two.
 */
public final class ItemSettingWithSwitchTwoBinding implements ViewBinding {
  /**
   * This holds the root passed to bind, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch switchItemSettingWithSwitch;

  @NonNull
  public final TextView tvItemSettingWithSwitchTip1;

  @NonNull
  public final TextView tvItemSettingWithSwitchTip2;

  @NonNull
  public final View viewItemSettingWithSwitch;

  /**
   * The constructor is private, so every instance comes from bind with all four views already
   * checked non-null.
   */
  private ItemSettingWithSwitchTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchItemSettingWithSwitch, @NonNull TextView tvItemSettingWithSwitchTip1,
      @NonNull TextView tvItemSettingWithSwitchTip2, @NonNull View viewItemSettingWithSwitch) {
    this.rootView = rootView;
    this.switchItemSettingWithSwitch = switchItemSettingWithSwitch;
    this.tvItemSettingWithSwitchTip1 = tvItemSettingWithSwitchTip1;
    this.tvItemSettingWithSwitchTip2 = tvItemSettingWithSwitchTip2;
    this.viewItemSettingWithSwitch = viewItemSettingWithSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingWithSwitchTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is not attached and gets no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingWithSwitchTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from LayoutInflater, so the returned view is this layout's
    // root, which bind can cast.
    View root = inflater.inflate(R.layout.item_setting_with_switch_two, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingWithSwitchTwoBinding bind(@NonNull View rootView) {
    // id keeps the last attempted id, so the failure message can name the lookup that broke out.
    int id;
    missingId: {
      // Order matters only for which id is reported. For example, if only the second tip text is
      // missing, the first two checks pass and the message names
      // tv_item_setting_with_switch_tip_2.
      id = R.id.switch_item_setting_with_switch;
      Switch switchItemSettingWithSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchItemSettingWithSwitch == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_with_switch_tip_1;
      TextView tvItemSettingWithSwitchTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingWithSwitchTip1 == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_with_switch_tip_2;
      TextView tvItemSettingWithSwitchTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingWithSwitchTip2 == null) {
        break missingId;
      }

      id = R.id.view_item_setting_with_switch;
      // A plain View target accepts whatever class the layout uses under this id; the Switch and
      // TextView lookups instead throw ClassCastException on a mismatched class.
      View viewItemSettingWithSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSettingWithSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemSettingWithSwitchTwoBinding((ConstraintLayout) rootView, switchItemSettingWithSwitch,
          tvItemSettingWithSwitchTip1, tvItemSettingWithSwitchTip2, viewItemSettingWithSwitch);
    }
    // This path is reached only via break. It converts the numeric id to its package:type/name
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
