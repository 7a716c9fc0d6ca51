/*
 * Binds the group management layout to typed fields under a ConstraintLayout root: a title bar, a
 * text view, and five views of the ItemSetting, ItemSettingSwitch and ItemSettingSwitchTwo types.
 * inflate builds the tree from R.layout.activity_group_manager and delegates to bind. bind
 * resolves the seven children by ID and stops with an exception at the first one missing. It
 * passes all seven to the private constructor only when every lookup succeeded, and the instance
 * holds no other state.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.ItemSetting;
import com.qualezo.note.widget.ItemSettingSwitch;
import com.qualezo.note.widget.ItemSettingSwitchTwo;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ItemSettingSwitch and ItemSettingSwitchTwo each type two fields, and the declared type decides
   * the cast applied in bind. The view under each ID must be an instance of that class, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ItemSettingSwitch itemSettingAllMute;

  @NonNull
  public final ItemSettingSwitchTwo itemSettingAllowSharedGroup;

  @NonNull
  public final ItemSettingSwitchTwo itemSettingGroupVerification;

  @NonNull
  public final ItemSettingSwitch itemSettingOnlyOwner;

  @NonNull
  public final ItemSetting itemSettingTransferOwner;

  @NonNull
  public final LayoutTitleActivity layoutTitleGroupManager;

  @NonNull
  public final TextView tvDisbandGroup;

  /**
   * Takes the views in field order; only bind calls it, after every lookup returned non-null.
   */
  private ActivityGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSettingSwitch itemSettingAllMute,
      @NonNull ItemSettingSwitchTwo itemSettingAllowSharedGroup,
      @NonNull ItemSettingSwitchTwo itemSettingGroupVerification,
      @NonNull ItemSettingSwitch itemSettingOnlyOwner,
      @NonNull ItemSetting itemSettingTransferOwner,
      @NonNull LayoutTitleActivity layoutTitleGroupManager, @NonNull TextView tvDisbandGroup) {
    this.rootView = rootView;
    this.itemSettingAllMute = itemSettingAllMute;
    this.itemSettingAllowSharedGroup = itemSettingAllowSharedGroup;
    this.itemSettingGroupVerification = itemSettingGroupVerification;
    this.itemSettingOnlyOwner = itemSettingOnlyOwner;
    this.itemSettingTransferOwner = itemSettingTransferOwner;
    this.layoutTitleGroupManager = layoutTitleGroupManager;
    this.tvDisbandGroup = tvDisbandGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the add happens in the explicit step below.
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the seven lookups, so after a break it names the first
    // missing view in this order. If only tv_disband_group is absent, the six earlier lookups
    // succeed and the seventh breaks with id set to R.id.tv_disband_group.
    missingId: {
      id = R.id.item_setting_all_mute;
      ItemSettingSwitch itemSettingAllMute = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingAllMute == null) {
        break missingId;
      }

      id = R.id.item_setting_allow_shared_group;
      ItemSettingSwitchTwo itemSettingAllowSharedGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingAllowSharedGroup == null) {
        break missingId;
      }

      id = R.id.item_setting_group_verification;
      ItemSettingSwitchTwo itemSettingGroupVerification = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingGroupVerification == null) {
        break missingId;
      }

      id = R.id.item_setting_only_owner;
      ItemSettingSwitch itemSettingOnlyOwner = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingOnlyOwner == null) {
        break missingId;
      }

      id = R.id.item_setting_transfer_owner;
      ItemSetting itemSettingTransferOwner = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingTransferOwner == null) {
        break missingId;
      }

      id = R.id.layout_title_group_manager;
      LayoutTitleActivity layoutTitleGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleGroupManager == null) {
        break missingId;
      }

      id = R.id.tv_disband_group;
      TextView tvDisbandGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDisbandGroup == null) {
        break missingId;
      }

      return new ActivityGroupManagerBinding((ConstraintLayout) rootView, itemSettingAllMute,
          itemSettingAllowSharedGroup, itemSettingGroupVerification, itemSettingOnlyOwner,
          itemSettingTransferOwner, layoutTitleGroupManager, tvDisbandGroup);
    }
    // Converts the recorded id into its resource name for the message; this line runs only after a
    // break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
