/*
 * Binds the forgot-password layout to typed references: inflate builds the view tree from
 * R.layout.activity_forget_pass_word and hands its root to bind. bind looks up fifteen child views
 * by ID and passes them, with the root, to the private constructor. bind throws instead of
 * returning a partial binding, so every field of a returned instance is set once and is non-null.
 * Callers either inflate a fresh tree or call bind on one that already exists, then read the
 * public fields. getRoot returns the layout's outermost view.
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
import com.qualezo.note.widget.LayoutTitleActivity;
import com.qualezo.note.widget.TimeTextView;

/**
 * Final, and built only through bind, so an instance always holds the complete set of views found
 * in one tree.
 */
public final class ActivityForgetPassWordBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree; bind casts it to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassWord;

  @NonNull
  public final EditText etPassWordConfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivCleanPassWord;

  @NonNull
  public final ImageView ivCleanPassWordConfirm;

  @NonNull
  public final ImageView ivCleanPhoneNumber;

  @NonNull
  public final ImageView ivCleanVerificationCode;

  @NonNull
  public final ImageView ivIconPassWord;

  @NonNull
  public final ImageView ivIconPassWordConfirm;

  @NonNull
  public final ImageView ivIconPhone;

  @NonNull
  public final ImageView ivIconVerificationCode;

  @NonNull
  public final LayoutTitleActivity layoutTitleForgetPassWord;

  @NonNull
  public final TextView tvForgetPassWordSubmit;

  /**
   * Looked up as the custom TimeTextView type, and the declared type fixes the cast applied in
   * bind; if the view under this ID were another class, the assignment would throw
   * ClassCastException.
   */
  @NonNull
  public final TimeTextView tvGetVerificationCode;

  /**
   * Private so that only bind creates instances, after all lookups have succeeded; it stores the
   * arguments without checking them.
   */
  private ActivityForgetPassWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPassWord, @NonNull EditText etPassWordConfirm, @NonNull EditText etPhone,
      @NonNull EditText etVerificationCode, @NonNull ImageView ivCleanPassWord,
      @NonNull ImageView ivCleanPassWordConfirm, @NonNull ImageView ivCleanPhoneNumber,
      @NonNull ImageView ivCleanVerificationCode, @NonNull ImageView ivIconPassWord,
      @NonNull ImageView ivIconPassWordConfirm, @NonNull ImageView ivIconPhone,
      @NonNull ImageView ivIconVerificationCode,
      @NonNull LayoutTitleActivity layoutTitleForgetPassWord,
      @NonNull TextView tvForgetPassWordSubmit, @NonNull TimeTextView tvGetVerificationCode) {
    this.rootView = rootView;
    this.etPassWord = etPassWord;
    this.etPassWordConfirm = etPassWordConfirm;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivCleanPassWord = ivCleanPassWord;
    this.ivCleanPassWordConfirm = ivCleanPassWordConfirm;
    this.ivCleanPhoneNumber = ivCleanPhoneNumber;
    this.ivCleanVerificationCode = ivCleanVerificationCode;
    this.ivIconPassWord = ivIconPassWord;
    this.ivIconPassWordConfirm = ivIconPassWordConfirm;
    this.ivIconPhone = ivIconPhone;
    this.ivIconVerificationCode = ivIconVerificationCode;
    this.layoutTitleForgetPassWord = layoutTitleForgetPassWord;
    this.tvForgetPassWordSubmit = tvForgetPassWordSubmit;
    this.tvGetVerificationCode = tvGetVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a null parent and no attaching, so the new tree has no parent and is not added
   * anywhere.
   */
  @NonNull
  public static ActivityForgetPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params for the root,
    // and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_forget_pass_word, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it; the root is
    // added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing ID throws after the view
    // may already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so when a null result breaks out of this block, id holds the
    // first missing ID in lookup order. For example, if both et_phone and tv_get_verification_code
    // are absent, the exception names et_phone, the third lookup, and the later lookups are never
    // tried.
    missingId: {
      id = R.id.et_pass_word;
      EditText etPassWord = ViewBindings.findChildViewById(rootView, id);
      if (etPassWord == null) {
        break missingId;
      }

      id = R.id.et_pass_word_confirm;
      EditText etPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPassWordConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_clean_pass_word;
      ImageView ivCleanPassWord = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPassWord == null) {
        break missingId;
      }

      id = R.id.iv_clean_pass_word_confirm;
      ImageView ivCleanPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPassWordConfirm == null) {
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

      id = R.id.iv_icon_pass_word;
      ImageView ivIconPassWord = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPassWord == null) {
        break missingId;
      }

      id = R.id.iv_icon_pass_word_confirm;
      ImageView ivIconPassWordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPassWordConfirm == null) {
        break missingId;
      }

      id = R.id.iv_icon_phone;
      ImageView ivIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPhone == null) {
        break missingId;
      }

      id = R.id.iv_icon_verification_code;
      ImageView ivIconVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVerificationCode == null) {
        break missingId;
      }

      id = R.id.layout_title_forget_pass_word;
      LayoutTitleActivity layoutTitleForgetPassWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleForgetPassWord == null) {
        break missingId;
      }

      id = R.id.tv_forget_pass_word_submit;
      TextView tvForgetPassWordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassWordSubmit == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TimeTextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast requires the root to be
      // a ConstraintLayout.
      return new ActivityForgetPassWordBinding((ConstraintLayout) rootView, etPassWord,
          etPassWordConfirm, etPhone, etVerificationCode, ivCleanPassWord, ivCleanPassWordConfirm,
          ivCleanPhoneNumber, ivCleanVerificationCode, ivIconPassWord, ivIconPassWordConfirm,
          ivIconPhone, ivIconVerificationCode, layoutTitleForgetPassWord, tvForgetPassWordSubmit,
          tvGetVerificationCode);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; this
    // line is reached only through a break, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
