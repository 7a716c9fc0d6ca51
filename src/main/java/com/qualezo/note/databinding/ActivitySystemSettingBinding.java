/*
 * Gives the system settings screen typed access to twenty views under the root of
 * activity_system_setting: two nested ConstraintLayouts, ten ItemSetting rows, a
 * LayoutTitleActivity, two Switches, four TextViews and one plain View. Callers get an instance
 * only through inflate or bind, and inflate builds the tree from the layout and passes its root to
 * bind. bind resolves the twenty ids one after another and stops at the first that has no view.
 * Otherwise it passes all of them with the root to the private constructor. The fields are final
 * and filled once, so they keep pointing at the same views for the binding's lifetime.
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
import com.qualezo.note.widget.ItemSetting;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivitySystemSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested layout found under cl_recommend. Like every public field here it is non-null,
   * because bind returns no binding when a lookup fails.
   */
  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final ConstraintLayout clWindow;

  /**
   * The ten ItemSetting fields use the com.qualezo.note.widget class. bind assigns each lookup
   * result straight to that type, so a view of another class under the id ends in
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ItemSetting itemAbout;

  @NonNull
  public final ItemSetting itemAccountLogout;

  @NonNull
  public final ItemSetting itemAccountSecurity;

  @NonNull
  public final ItemSetting itemCleanCache;

  @NonNull
  public final ItemSetting itemCommentsAndFeedback;

  @NonNull
  public final ItemSetting itemNotification;

  @NonNull
  public final ItemSetting itemPermissionDescription;

  @NonNull
  public final ItemSetting itemPrivacyProtocol;

  @NonNull
  public final ItemSetting itemThirdPartyInformationManifest;

  @NonNull
  public final ItemSetting itemUserProtocol;

  @NonNull
  public final LayoutTitleActivity layoutTitleSystemSetting;

  /**
   * Each of the two Switch fields is matched to its own id; bind checks only that they exist, not
   * their checked state.
   */
  @NonNull
  public final Switch switchRecommend;

  @NonNull
  public final Switch switchWindow;

  @NonNull
  public final TextView tvItemLogout;

  @NonNull
  public final TextView tvItemSettingTip1;

  @NonNull
  public final TextView tvItemSettingTip2;

  @NonNull
  public final TextView tvItemSettingTip3;

  /**
   * Declared as plain View, so whatever widget the layout puts under view_item_setting binds
   * without a cast failure.
   */
  @NonNull
  public final View viewItemSetting;

  /**
   * Private. The argument order matches the alphabetical order of the ids that bind resolves, and
   * bind passes them by position. Ten arguments share ItemSetting and four share TextView, so
   * swapping two compiles but binds the wrong view; adding a view means changing both places
   * together.
   */
  private ActivitySystemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommend, @NonNull ConstraintLayout clWindow,
      @NonNull ItemSetting itemAbout, @NonNull ItemSetting itemAccountLogout,
      @NonNull ItemSetting itemAccountSecurity, @NonNull ItemSetting itemCleanCache,
      @NonNull ItemSetting itemCommentsAndFeedback, @NonNull ItemSetting itemNotification,
      @NonNull ItemSetting itemPermissionDescription, @NonNull ItemSetting itemPrivacyProtocol,
      @NonNull ItemSetting itemThirdPartyInformationManifest,
      @NonNull ItemSetting itemUserProtocol,
      @NonNull LayoutTitleActivity layoutTitleSystemSetting, @NonNull Switch switchRecommend,
      @NonNull Switch switchWindow, @NonNull TextView tvItemLogout,
      @NonNull TextView tvItemSettingTip1, @NonNull TextView tvItemSettingTip2,
      @NonNull TextView tvItemSettingTip3, @NonNull View viewItemSetting) {
    this.rootView = rootView;
    this.clRecommend = clRecommend;
    this.clWindow = clWindow;
    this.itemAbout = itemAbout;
    this.itemAccountLogout = itemAccountLogout;
    this.itemAccountSecurity = itemAccountSecurity;
    this.itemCleanCache = itemCleanCache;
    this.itemCommentsAndFeedback = itemCommentsAndFeedback;
    this.itemNotification = itemNotification;
    this.itemPermissionDescription = itemPermissionDescription;
    this.itemPrivacyProtocol = itemPrivacyProtocol;
    this.itemThirdPartyInformationManifest = itemThirdPartyInformationManifest;
    this.itemUserProtocol = itemUserProtocol;
    this.layoutTitleSystemSetting = layoutTitleSystemSetting;
    this.switchRecommend = switchRecommend;
    this.switchWindow = switchWindow;
    this.tvItemLogout = tvItemLogout;
    this.tvItemSettingTip1 = tvItemSettingTip1;
    this.tvItemSettingTip2 = tvItemSettingTip2;
    this.tvItemSettingTip3 = tvItemSettingTip3;
    this.viewItemSetting = viewItemSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: nothing is attached, and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent by hand below,
    // so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown only after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the labeled block with its id set.
    int id;
    missingId: {
      // The ids are checked in the same order as the constructor arguments, and the first absent
      // one is the one reported.
      id = R.id.cl_recommend;
      ConstraintLayout clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.cl_window;
      ConstraintLayout clWindow = ViewBindings.findChildViewById(rootView, id);
      if (clWindow == null) {
        break missingId;
      }

      id = R.id.item_about;
      ItemSetting itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_account_logout;
      ItemSetting itemAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountLogout == null) {
        break missingId;
      }

      id = R.id.item_account_security;
      ItemSetting itemAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountSecurity == null) {
        break missingId;
      }

      id = R.id.item_clean_cache;
      ItemSetting itemCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCleanCache == null) {
        break missingId;
      }

      id = R.id.item_comments_and_feedback;
      ItemSetting itemCommentsAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentsAndFeedback == null) {
        break missingId;
      }

      id = R.id.item_notification;
      ItemSetting itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_permission_description;
      ItemSetting itemPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionDescription == null) {
        break missingId;
      }

      id = R.id.item_privacy_protocol;
      ItemSetting itemPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.item_third_party_information_manifest;
      ItemSetting itemThirdPartyInformationManifest = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartyInformationManifest == null) {
        break missingId;
      }

      id = R.id.item_user_protocol;
      ItemSetting itemUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemUserProtocol == null) {
        break missingId;
      }

      id = R.id.layout_title_system_setting;
      LayoutTitleActivity layoutTitleSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSystemSetting == null) {
        break missingId;
      }

      id = R.id.switch_recommend;
      Switch switchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (switchRecommend == null) {
        break missingId;
      }

      id = R.id.switch_window;
      Switch switchWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchWindow == null) {
        break missingId;
      }

      id = R.id.tv_item_logout;
      TextView tvItemLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLogout == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip1;
      TextView tvItemSettingTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip1 == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip2;
      TextView tvItemSettingTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip2 == null) {
        break missingId;
      }

      id = R.id.tv_item_setting_tip3;
      TextView tvItemSettingTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSettingTip3 == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all twenty ids resolved.
      id = R.id.view_item_setting;
      View viewItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSetting == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; bind on any other root
      // throws ClassCastException even when all twenty children exist.
      return new ActivitySystemSettingBinding((ConstraintLayout) rootView, clRecommend, clWindow,
          itemAbout, itemAccountLogout, itemAccountSecurity, itemCleanCache,
          itemCommentsAndFeedback, itemNotification, itemPermissionDescription, itemPrivacyProtocol,
          itemThirdPartyInformationManifest, itemUserProtocol, layoutTitleSystemSetting,
          switchRecommend, switchWindow, tvItemLogout, tvItemSettingTip1, tvItemSettingTip2,
          tvItemSettingTip3, viewItemSetting);
    }
    // Only reached by a break, so id is the first failing lookup. If item_about and switch_window
    // are both missing, the message names only item_about, as a resource name ending in
    // id/item_about.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
