/*
 * Binds the account-security layout: inflate builds it from R.layout.activity_account_security and
 * passes the root to bind, which finds two ItemSetting rows and the title bar by id and stores
 * them with the root. Lookups stop at the first missing view and raise an exception naming it, so
 * a returned binding has all three fields set.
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
import com.qualezo.note.widget.ItemSetting;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSetting itemNotification;

  @NonNull
  public final ItemSetting itemPasswordSetting;

  @NonNull
  public final LayoutTitleActivity layoutTitleAccountSecurity;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSetting itemNotification, @NonNull ItemSetting itemPasswordSetting,
      @NonNull LayoutTitleActivity layoutTitleAccountSecurity) {
    this.rootView = rootView;
    this.itemNotification = itemNotification;
    this.itemPasswordSetting = itemPasswordSetting;
    this.layoutTitleAccountSecurity = layoutTitleAccountSecurity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new layout's root, not the parent; the
    // optional attach follows.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when more than one is absent: item_notification
      // is checked first.
      id = R.id.item_notification;
      ItemSetting itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_password_setting;
      ItemSetting itemPasswordSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordSetting == null) {
        break missingId;
      }

      id = R.id.layout_title_account_security;
      LayoutTitleActivity layoutTitleAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAccountSecurity == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws before any binding
      // is returned.
      return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, itemNotification,
          itemPasswordSetting, layoutTitleAccountSecurity);
    }
    // id still holds the value from the failed step, e.g. R.id.item_password_setting if only that
    // row is missing, and getResourceName turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
