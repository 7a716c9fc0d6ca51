/*
 * Binds R.layout.activity_qr_code to a title bar, a CircleImageView, a TextView and an ImageView
 * under a LinearLayout root. inflate creates the tree and hands it to bind. bind finds the four
 * children by id in a fixed order and constructs the object only if every lookup succeeds;
 * otherwise it throws with the name of the first missing id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qualezo.note.widget.CircleImageView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleQrCode;

  @NonNull
  public final CircleImageView ivQrCodePortrait;

  @NonNull
  public final TextView tvQrCodeName;

  @NonNull
  public final ImageView ivQrCode;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleQrCode, @NonNull CircleImageView ivQrCodePortrait, @NonNull TextView tvQrCodeName, @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.layoutTitleQrCode = layoutTitleQrCode;
    this.ivQrCodePortrait = ivQrCodePortrait;
    this.tvQrCodeName = tvQrCodeName;
    this.ivQrCode = ivQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than the parent.
    // Attaching, when requested, then happens through addView below, and bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks each lookup in turn (layout_title_qr_code, iv_qr_code_portrait, tv_qr_code_name,
      // iv_qr_code), so the error below can name whichever one stopped the block.
      id = R.id.layout_title_qr_code;
      LayoutTitleActivity layoutTitleQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_portrait;
      // CircleImageView here and ImageView below are distinct declared types. The view found under
      // each id must be of its declared class, or the assignment throws ClassCastException.
      CircleImageView ivQrCodePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodePortrait == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_name;
      TextView tvQrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeName == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      return new ActivityQrCodeBinding((LinearLayout) rootView, layoutTitleQrCode, ivQrCodePortrait, tvQrCodeName, ivQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
