/*
 * Binds the activity_edit_personal_info layout to nine typed child views: one EditText, one
 * ImageView, a title widget and six TextViews, all under a ConstraintLayout root. Both inflate
 * overloads delegate to bind, which looks the ids up in declaration order and builds the binding
 * only once all are found. The first missing id aborts binding with a NullPointerException that
 * names it, so every field of a returned instance is non-null.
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

/**
 * Holds the views of R.layout.activity_edit_personal_info.
 */
public final class ActivityEditPersonalInfoBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; the nine public fields are views beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPersonalInfoName;

  @NonNull
  public final ImageView ivPersonalInfoPortrait;

  @NonNull
  public final LayoutTitleActivity layoutTitleEditPersonalInfo;

  @NonNull
  public final TextView tvEditPersonalInfoAddTeam;

  @NonNull
  public final TextView tvEditPersonalInfoSave;

  @NonNull
  public final TextView tvPersonalInfoGender;

  @NonNull
  public final TextView tvPersonalInfoNameOnPortrait;

  @NonNull
  public final TextView tvPersonalInfoPhone;

  @NonNull
  public final TextView tvPersonalInfoPortrait;

  /**
   * Private so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityEditPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPersonalInfoName, @NonNull ImageView ivPersonalInfoPortrait,
      @NonNull LayoutTitleActivity layoutTitleEditPersonalInfo,
      @NonNull TextView tvEditPersonalInfoAddTeam, @NonNull TextView tvEditPersonalInfoSave,
      @NonNull TextView tvPersonalInfoGender, @NonNull TextView tvPersonalInfoNameOnPortrait,
      @NonNull TextView tvPersonalInfoPhone, @NonNull TextView tvPersonalInfoPortrait) {
    this.rootView = rootView;
    this.etPersonalInfoName = etPersonalInfoName;
    this.ivPersonalInfoPortrait = ivPersonalInfoPortrait;
    this.layoutTitleEditPersonalInfo = layoutTitleEditPersonalInfo;
    this.tvEditPersonalInfoAddTeam = tvEditPersonalInfoAddTeam;
    this.tvEditPersonalInfoSave = tvEditPersonalInfoSave;
    this.tvPersonalInfoGender = tvPersonalInfoGender;
    this.tvPersonalInfoNameOnPortrait = tvPersonalInfoNameOnPortrait;
    this.tvPersonalInfoPhone = tvPersonalInfoPhone;
    this.tvPersonalInfoPortrait = tvPersonalInfoPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params; the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach set to false lets it generate layout params, while attaching
   * happens only through addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value survives a break and identifies the
    // missing view.
    int id;
    missingId: {
      id = R.id.et_personal_info_name;
      // findChildViewById searches beneath the root; the assignment casts its generic result, so a
      // wrongly typed view under this id throws ClassCastException instead of the missing-view
      // message.
      EditText etPersonalInfoName = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalInfoName == null) {
        break missingId;
      }

      id = R.id.iv_personal_info_portrait;
      ImageView ivPersonalInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfoPortrait == null) {
        break missingId;
      }

      id = R.id.layout_title_edit_personal_info;
      LayoutTitleActivity layoutTitleEditPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleEditPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_edit_personal_info_add_team;
      TextView tvEditPersonalInfoAddTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPersonalInfoAddTeam == null) {
        break missingId;
      }

      id = R.id.tv_edit_personal_info_save;
      TextView tvEditPersonalInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPersonalInfoSave == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_gender;
      TextView tvPersonalInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoGender == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_name_on_portrait;
      TextView tvPersonalInfoNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_phone;
      TextView tvPersonalInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPhone == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_portrait;
      TextView tvPersonalInfoPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPortrait == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityEditPersonalInfoBinding((ConstraintLayout) rootView, etPersonalInfoName,
          ivPersonalInfoPortrait, layoutTitleEditPersonalInfo, tvEditPersonalInfoAddTeam,
          tvEditPersonalInfoSave, tvPersonalInfoGender, tvPersonalInfoNameOnPortrait, tvPersonalInfoPhone,
          tvPersonalInfoPortrait);
    }
    // Example: if tv_personal_info_gender is absent, the five earlier lookups pass, the sixth
    // breaks with id set to it, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
