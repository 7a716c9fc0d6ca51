/*
 * Binds the item_vip_good_right layout, a LinearLayoutCompat with a single description TextView,
 * to a typed field. inflate builds the tree, and bind resolves the TextView or throws naming the
 * missing id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ItemVipGoodRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvVipGoodRightDesc;

  /**
   * Reachable only through bind, which calls it after the TextView lookup has succeeded.
   */
  private ItemVipGoodRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvVipGoodRightDesc) {
    this.rootView = rootView;
    this.tvVipGoodRightDesc = tvVipGoodRightDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipGoodRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipGoodRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root instead of parent.
    // attachToParent is honoured by the addView below.
    View root = inflater.inflate(R.layout.item_vip_good_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipGoodRightBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Set before the lookup so that, on failure, id still names the view being searched for.
      id = R.id.tv_vip_good_right_desc;
      TextView tvVipGoodRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipGoodRightDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemVipGoodRightBinding((LinearLayoutCompat) rootView, tvVipGoodRightDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
