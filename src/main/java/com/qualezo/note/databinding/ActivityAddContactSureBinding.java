/*
 * Binds the add-contact confirmation layout to ten typed views: two EditTexts, a plain ImageView,
 * a CircleImageView and six TextViews. inflate creates the tree from
 * R.layout.activity_add_contact_sure without letting the inflater attach it, optionally adds it to
 * the given parent, then calls bind. bind resolves the ids one after another under the root and
 * constructs the binding only after the last lookup succeeds, so each public field is non-null;
 * the first failure throws with that id's resource name.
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
import com.qualezo.note.widget.CircleImageView;

public final class ActivityAddContactSureBinding implements ViewBinding {
  /**
   * Returned by getRoot; the only field that bind obtains by casting the root rather than by
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPersonalPageApply;

  @NonNull
  public final EditText etPersonalPageRemark;

  @NonNull
  public final ImageView ivPersonalPageBg;

  /**
   * Typed as the project's CircleImageView, not ImageView; bind enforces that type when it assigns
   * the lookup result.
   */
  @NonNull
  public final CircleImageView ivPersonalPagePortrait;

  @NonNull
  public final TextView tvPersonalPageAdd;

  @NonNull
  public final TextView tvPersonalPageApply;

  @NonNull
  public final TextView tvPersonalPageGroupName;

  @NonNull
  public final TextView tvPersonalPageName;

  @NonNull
  public final TextView tvPersonalPageNameOnPortrait;

  @NonNull
  public final TextView tvPersonalPageRemark;

  /**
   * Private, so the non-null guarantee rests entirely on bind checking each argument first.
   */
  private ActivityAddContactSureBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPersonalPageApply, @NonNull EditText etPersonalPageRemark,
      @NonNull ImageView ivPersonalPageBg, @NonNull CircleImageView ivPersonalPagePortrait,
      @NonNull TextView tvPersonalPageAdd, @NonNull TextView tvPersonalPageApply,
      @NonNull TextView tvPersonalPageGroupName, @NonNull TextView tvPersonalPageName,
      @NonNull TextView tvPersonalPageNameOnPortrait, @NonNull TextView tvPersonalPageRemark) {
    this.rootView = rootView;
    this.etPersonalPageApply = etPersonalPageApply;
    this.etPersonalPageRemark = etPersonalPageRemark;
    this.ivPersonalPageBg = ivPersonalPageBg;
    this.ivPersonalPagePortrait = ivPersonalPagePortrait;
    this.tvPersonalPageAdd = tvPersonalPageAdd;
    this.tvPersonalPageApply = tvPersonalPageApply;
    this.tvPersonalPageGroupName = tvPersonalPageGroupName;
    this.tvPersonalPageName = tvPersonalPageName;
    this.tvPersonalPageNameOnPortrait = tvPersonalPageNameOnPortrait;
    this.tvPersonalPageRemark = tvPersonalPageRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_contact_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactSureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The two EditTexts are checked first, so when both are missing the reported id is
      // et_personal_page_apply.
      id = R.id.et_personal_page_apply;
      EditText etPersonalPageApply = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalPageApply == null) {
        break missingId;
      }

      id = R.id.et_personal_page_remark;
      EditText etPersonalPageRemark = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalPageRemark == null) {
        break missingId;
      }

      id = R.id.iv_personal_page_bg;
      ImageView ivPersonalPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPageBg == null) {
        break missingId;
      }

      id = R.id.iv_personal_page_portrait;
      // If the view at this id is not a CircleImageView, the assignment throws ClassCastException
      // rather than reaching the null check.
      CircleImageView ivPersonalPagePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPagePortrait == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_add;
      TextView tvPersonalPageAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageAdd == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_apply;
      TextView tvPersonalPageApply = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageApply == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_group_name;
      TextView tvPersonalPageGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageGroupName == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_name;
      TextView tvPersonalPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageName == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_name_on_portrait;
      TextView tvPersonalPageNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_personal_page_remark;
      TextView tvPersonalPageRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageRemark == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityAddContactSureBinding((ConstraintLayout) rootView, etPersonalPageApply,
          etPersonalPageRemark, ivPersonalPageBg, ivPersonalPagePortrait, tvPersonalPageAdd,
          tvPersonalPageApply, tvPersonalPageGroupName, tvPersonalPageName,
          tvPersonalPageNameOnPortrait, tvPersonalPageRemark);
    }
    // id holds the failed lookup; e.g. a layout missing only tv_personal_page_remark, the last
    // check, yields a message ending in id/tv_personal_page_remark after all nine earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
