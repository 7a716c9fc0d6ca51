/*
 * Binds the add-contact layout, giving callers typed access to thirteen views: a nested
 * ConstraintLayout, a CardView, three ItemContactHeadSmall rows, two images, the title bar and
 * five text views. inflate creates the tree from R.layout.activity_add_contact and hands the
 * detached or freshly attached root to bind, which resolves each id in the declared order. The
 * first id that does not resolve ends the search and is reported through a NullPointerException;
 * otherwise the private constructor stores all thirteen references together with the root.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.ItemContactHeadSmall;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityAddContactBinding implements ViewBinding {
  /**
   * The outer layout, distinct from clAddContact, which is a separate ConstraintLayout found
   * beneath it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddContact;

  @NonNull
  public final CardView cvQrCode;

  @NonNull
  public final ItemContactHeadSmall itemAddContactFromContactList;

  @NonNull
  public final ItemContactHeadSmall itemAddContactInterPhone;

  @NonNull
  public final ItemContactHeadSmall itemAddContactScan;

  @NonNull
  public final ImageView ivPortraitQrCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LayoutTitleActivity layoutTitleAddContact;

  @NonNull
  public final TextView tvNameOnPortraitQrCode;

  @NonNull
  public final TextView tvNameQrCode;

  @NonNull
  public final TextView tvSaveQrCode;

  @NonNull
  public final TextView tvSharedQrCode;

  @NonNull
  public final TextView tvTipQrCode;

  /**
   * Takes fourteen views in a fixed parameter order that bind must match exactly; swapping two
   * arguments of the same type would compile but store the wrong view in a field.
   */
  private ActivityAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddContact, @NonNull CardView cvQrCode,
      @NonNull ItemContactHeadSmall itemAddContactFromContactList,
      @NonNull ItemContactHeadSmall itemAddContactInterPhone,
      @NonNull ItemContactHeadSmall itemAddContactScan, @NonNull ImageView ivPortraitQrCode,
      @NonNull ImageView ivQrCode, @NonNull LayoutTitleActivity layoutTitleAddContact,
      @NonNull TextView tvNameOnPortraitQrCode, @NonNull TextView tvNameQrCode,
      @NonNull TextView tvSaveQrCode, @NonNull TextView tvSharedQrCode,
      @NonNull TextView tvTipQrCode) {
    this.rootView = rootView;
    this.clAddContact = clAddContact;
    this.cvQrCode = cvQrCode;
    this.itemAddContactFromContactList = itemAddContactFromContactList;
    this.itemAddContactInterPhone = itemAddContactInterPhone;
    this.itemAddContactScan = itemAddContactScan;
    this.ivPortraitQrCode = ivPortraitQrCode;
    this.ivQrCode = ivQrCode;
    this.layoutTitleAddContact = layoutTitleAddContact;
    this.tvNameOnPortraitQrCode = tvNameOnPortraitQrCode;
    this.tvNameQrCode = tvNameQrCode;
    this.tvSaveQrCode = tvSaveQrCode;
    this.tvSharedQrCode = tvSharedQrCode;
    this.tvTipQrCode = tvTipQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with true it would return the parent, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // clAddContact is the first lookup, so it is the one reported if every view is absent, for
      // example when bind is given a view from a different layout.
      id = R.id.cl_add_contact;
      ConstraintLayout clAddContact = ViewBindings.findChildViewById(rootView, id);
      if (clAddContact == null) {
        break missingId;
      }

      id = R.id.cv_qr_code;
      CardView cvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (cvQrCode == null) {
        break missingId;
      }

      id = R.id.item_add_contact_from_contact_list;
      // The three rows share one custom type and are told apart only by id, each with its own null
      // check.
      ItemContactHeadSmall itemAddContactFromContactList = ViewBindings.findChildViewById(rootView, id);
      if (itemAddContactFromContactList == null) {
        break missingId;
      }

      id = R.id.item_add_contact_inter_phone;
      ItemContactHeadSmall itemAddContactInterPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemAddContactInterPhone == null) {
        break missingId;
      }

      id = R.id.item_add_contact_scan;
      ItemContactHeadSmall itemAddContactScan = ViewBindings.findChildViewById(rootView, id);
      if (itemAddContactScan == null) {
        break missingId;
      }

      id = R.id.iv_portrait_qr_code;
      ImageView ivPortraitQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_title_add_contact;
      LayoutTitleActivity layoutTitleAddContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleAddContact == null) {
        break missingId;
      }

      id = R.id.tv_name_on_portrait_qr_code;
      TextView tvNameOnPortraitQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOnPortraitQrCode == null) {
        break missingId;
      }

      id = R.id.tv_name_qr_code;
      TextView tvNameQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameQrCode == null) {
        break missingId;
      }

      id = R.id.tv_save_qr_code;
      TextView tvSaveQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrCode == null) {
        break missingId;
      }

      id = R.id.tv_shared_qr_code;
      TextView tvSharedQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedQrCode == null) {
        break missingId;
      }

      id = R.id.tv_tip_qr_code;
      TextView tvTipQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTipQrCode == null) {
        break missingId;
      }

      // All thirteen lookups passed; the cast to ConstraintLayout throws ClassCastException if the
      // layout's top element is another type.
      return new ActivityAddContactBinding((ConstraintLayout) rootView, clAddContact, cvQrCode,
          itemAddContactFromContactList, itemAddContactInterPhone, itemAddContactScan,
          ivPortraitQrCode, ivQrCode, layoutTitleAddContact, tvNameOnPortraitQrCode, tvNameQrCode,
          tvSaveQrCode, tvSharedQrCode, tvTipQrCode);
    }
    // Only reached by break, with id set to the first unresolved view; a layout missing
    // tv_tip_qr_code but nothing earlier produces a message ending in id/tv_tip_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
