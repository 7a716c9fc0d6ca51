/*
 * Binds the item_vip_goods_info layout: a LinearLayoutCompat holding a Button and four TextViews.
 * inflate builds the tree and passes its root to bind. bind resolves the five children in order
 * and either returns a binding holding all of them or throws for the first one missing. The public
 * final fields are set once in the constructor and are never reassigned, so callers can keep them
 * to set text and listeners.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ItemVipGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btVipGoodsBuySubmit;

  @NonNull
  public final TextView tvVipGoodsName;

  @NonNull
  public final TextView tvVipGoodsOriginfee;

  @NonNull
  public final TextView tvVipGoodsTotalfee;

  @NonNull
  public final TextView tvVipGoodsTotalfeeTip;

  /**
   * Private; bind is the only caller and passes the views in field declaration order.
   */
  private ItemVipGoodsInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btVipGoodsBuySubmit, @NonNull TextView tvVipGoodsName,
      @NonNull TextView tvVipGoodsOriginfee, @NonNull TextView tvVipGoodsTotalfee,
      @NonNull TextView tvVipGoodsTotalfeeTip) {
    this.rootView = rootView;
    this.btVipGoodsBuySubmit = btVipGoodsBuySubmit;
    this.tvVipGoodsName = tvVipGoodsName;
    this.tvVipGoodsOriginfee = tvVipGoodsOriginfee;
    this.tvVipGoodsTotalfee = tvVipGoodsTotalfee;
    this.tvVipGoodsTotalfeeTip = tvVipGoodsTotalfeeTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the inflater returns this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_vip_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodsInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The lookup order decides which id is reported. With the button and name present but both fee
    // views absent, id holds R.id.tv_vip_goods_originfee when the block exits.
    missingId: {
      id = R.id.bt_vip_goods_buy_submit;
      Button btVipGoodsBuySubmit = ViewBindings.findChildViewById(rootView, id);
      if (btVipGoodsBuySubmit == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_name;
      TextView tvVipGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_originfee;
      TextView tvVipGoodsOriginfee = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsOriginfee == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_totalfee;
      TextView tvVipGoodsTotalfee = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsTotalfee == null) {
        break missingId;
      }

      id = R.id.tv_vip_goods_totalfee_tip;
      TextView tvVipGoodsTotalfeeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodsTotalfeeTip == null) {
        break missingId;
      }

      // Reached only with all five views non-null. Throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ItemVipGoodsInfoBinding((LinearLayoutCompat) rootView, btVipGoodsBuySubmit,
          tvVipGoodsName, tvVipGoodsOriginfee, tvVipGoodsTotalfee, tvVipGoodsTotalfeeTip);
    }
    // Converts the failing id into its resource name so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
