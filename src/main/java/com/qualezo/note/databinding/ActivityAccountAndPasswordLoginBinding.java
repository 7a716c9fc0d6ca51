/*
 * Binds the account-and-password login layout to eleven typed view references. inflate creates the
 * tree from R.layout.activity_account_and_password_login and always routes through bind, which
 * resolves each view id in a fixed order under the root and stops at the first one it cannot find.
 * Only when all eleven lookups succeed is the private constructor called, so a returned binding
 * never holds a null field, and getRoot gives back the root ConstraintLayout.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Instances exist only through bind, either directly or via inflate.
 */
public final class ActivityAccountAndPasswordLoginBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivCleanPhoneNumber;

  @NonNull
  public final ImageView ivCleanVerificationCode;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVerificationCodeLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLostPassword;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Stores the references without checking them; nulls are ruled out earlier by bind, its sole
   * caller.
   */
  private ActivityAccountAndPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivCleanPhoneNumber, @NonNull ImageView ivCleanVerificationCode,
      @NonNull ImageView ivSelect, @NonNull ImageView ivVerificationCodeLogin,
      @NonNull TextView tvLogin, @NonNull TextView tvLostPassword,
      @NonNull TextView tvPasswordLogin, @NonNull TextView tvProtocol, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.ivCleanPhoneNumber = ivCleanPhoneNumber;
    this.ivCleanVerificationCode = ivCleanVerificationCode;
    this.ivSelect = ivSelect;
    this.ivVerificationCodeLogin = ivVerificationCodeLogin;
    this.tvLogin = tvLogin;
    this.tvLostPassword = tvLostPassword;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvProtocol = tvProtocol;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root comes back detached and without layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_and_password_login, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the inflated layout
    // itself, which bind needs for its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndPasswordLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the first one, starting
      // with et_phone_number, is reported.
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_clean_phone_number;
      ImageView ivCleanPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_clean_verification_code;
      ImageView ivCleanVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_verification_code_login;
      ImageView ivVerificationCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_lost_password;
      TextView tvLostPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLostPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityAccountAndPasswordLoginBinding((ConstraintLayout) rootView, etPhoneNumber,
          etVerificationCode, ivCleanPhoneNumber, ivCleanVerificationCode, ivSelect,
          ivVerificationCodeLogin, tvLogin, tvLostPassword, tvPasswordLogin, tvProtocol, tvWelcome);
    }
    // Turns the failing id into its resource name for the message; for example, a layout lacking
    // tv_protocol but having every earlier view yields a name ending in id/tv_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
