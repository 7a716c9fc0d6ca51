/*
 * Inflates or binds the activity_vip_center layout and exposes its LinearLayout root plus three
 * required children: a title bar, an ImageView and a BannerView. Both inflate overloads delegate
 * to bind. bind resolves the children in that order and builds the instance only when all three
 * are found. A missing child causes a NullPointerException naming its id.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.qualezo.note.widget.BannerView;
import com.qualezo.note.widget.LayoutTitleActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleActivity layoutTitleVipCenter;

  @NonNull
  public final ImageView ivVipCenterLevel;

  @NonNull
  public final BannerView bannerVipCenter;

  private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleActivity layoutTitleVipCenter, @NonNull ImageView ivVipCenterLevel, @NonNull BannerView bannerVipCenter) {
    this.rootView = rootView;
    this.layoutTitleVipCenter = layoutTitleVipCenter;
    this.ivVipCenterLevel = ivVipCenterLevel;
    this.bannerVipCenter = bannerVipCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; the addView below attaches
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed title, level image, banner; the first null breaks out of this block,
    // skipping the rest and the constructor, with id left on the failed view.
    missingId: {
      id = R.id.layout_title_vip_center;
      LayoutTitleActivity layoutTitleVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleVipCenter == null) {
        break missingId;
      }

      id = R.id.iv_vip_center_level;
      ImageView ivVipCenterLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCenterLevel == null) {
        break missingId;
      }

      id = R.id.banner_vip_center;
      BannerView bannerVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (bannerVipCenter == null) {
        break missingId;
      }

      // All three children were found; the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityVipCenterBinding((LinearLayout) rootView, layoutTitleVipCenter, ivVipCenterLevel, bannerVipCenter);
    }
    // Turns the numeric id into its resource name. For example, a missing banner_vip_center
    // produces the prefix followed by that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
