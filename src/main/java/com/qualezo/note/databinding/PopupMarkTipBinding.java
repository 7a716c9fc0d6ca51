/*
 * Binds popup_mark_tip, a LinearLayout root holding four text views with the ids cancel, delete,
 * publish and send. Callers either inflate a fresh copy or bind a root they already have. Either
 * way, bind looks up all four children and returns only when every one is found, so the public
 * fields are never null. The views belong to the root; the binding only keeps references to them.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.popup_mark_tip.
 */
public final class PopupMarkTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupMarkTipCancel;

  @NonNull
  public final TextView tvPopupMarkTipDelete;

  @NonNull
  public final TextView tvPopupMarkTipPublish;

  @NonNull
  public final TextView tvPopupMarkTipSend;

  /**
   * The argument order matches the field order, and bind passes the views in the same order it
   * finds them.
   */
  private PopupMarkTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupMarkTipCancel, @NonNull TextView tvPopupMarkTipDelete,
      @NonNull TextView tvPopupMarkTipPublish, @NonNull TextView tvPopupMarkTipSend) {
    this.rootView = rootView;
    this.tvPopupMarkTipCancel = tvPopupMarkTipCancel;
    this.tvPopupMarkTipDelete = tvPopupMarkTipDelete;
    this.tvPopupMarkTipPublish = tvPopupMarkTipPublish;
    this.tvPopupMarkTipSend = tvPopupMarkTipSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMarkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMarkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_mark_tip, parent, false);
    // addView runs after inflating with attach set to false, so the binding is built from the
    // standalone root in both cases. The parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMarkTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, delete, publish, send. If publish is absent, id is left at
    // tv_popup_mark_tip_publish, send is never searched, and the exception message names publish.
    missingId: {
      id = R.id.tv_popup_mark_tip_cancel;
      TextView tvPopupMarkTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipCancel == null) {
        break missingId;
      }

      id = R.id.tv_popup_mark_tip_delete;
      TextView tvPopupMarkTipDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipDelete == null) {
        break missingId;
      }

      id = R.id.tv_popup_mark_tip_publish;
      TextView tvPopupMarkTipPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipPublish == null) {
        break missingId;
      }

      id = R.id.tv_popup_mark_tip_send;
      TextView tvPopupMarkTipSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMarkTipSend == null) {
        break missingId;
      }

      return new PopupMarkTipBinding((LinearLayout) rootView, tvPopupMarkTipCancel, tvPopupMarkTipDelete,
          tvPopupMarkTipPublish, tvPopupMarkTipSend);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
