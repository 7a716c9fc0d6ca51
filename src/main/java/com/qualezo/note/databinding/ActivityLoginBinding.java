/*
 * Binds R.layout.activity_login to typed views under a LinearLayout root: two text fields, a
 * TimeTextView, an ImageView and three TextViews. inflate creates the tree and calls bind. bind
 * searches for the seven ids one after another and constructs the object only when each one is
 * found; otherwise it throws, naming the missing id. The object keeps the same view instances for
 * as long as it is held.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.TimeTextView;

/**
 * Holds the views of R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TimeTextView tvGetVerificationCode;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPasswordLogin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNumber, @NonNull EditText etVerificationCode, @NonNull TimeTextView tvGetVerificationCode, @NonNull ImageView ivSelect, @NonNull TextView tvProtocol, @NonNull TextView tvLogin, @NonNull TextView tvPasswordLogin) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.ivSelect = ivSelect;
    this.tvProtocol = tvProtocol;
    this.tvLogin = tvLogin;
    this.tvPasswordLogin = tvPasswordLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so a non-null parent only provides layout params for
    // the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: et_phone_number, et_verification_code,
    // tv_get_verification_code, iv_select, tv_protocol, tv_login, tv_password_login. The first
    // null found decides which id appears in the error.
    missingId: {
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

      id = R.id.tv_get_verification_code;
      // The view found here must be a TimeTextView. findChildViewById returns it through a generic
      // type, so a view of another class fails with ClassCastException at this assignment.
      TimeTextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeeded. The root itself is cast
      // without a check and must be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, etPhoneNumber, etVerificationCode, tvGetVerificationCode, ivSelect, tvProtocol, tvLogin, tvPasswordLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a layout without tv_protocol throws with that id's resource name, and the
    // views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
