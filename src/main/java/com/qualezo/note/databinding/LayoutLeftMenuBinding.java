/*
 * Binds the layout_left_menu layout, exposing sixteen child views under a ConstraintLayout root:
 * one CardView, six ImageViews, one RecyclerView and eight TextViews. Callers obtain a binding
 * through inflate, which creates the view tree, or through bind on a tree they already have. bind
 * walks the sixteen ids in a fixed order, and the first one missing ends the walk with an
 * exception naming it. On success, every public field refers to a view inside the same root, and
 * none is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

/**
 * Holds the views of R.layout.layout_left_menu.
 */
public final class LayoutLeftMenuBinding implements ViewBinding {
  /**
   * This is the object given to bind, cast to ConstraintLayout. getRoot returns this same
   * reference, which is the view to place in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and is assigned once by the constructor from the views bind
   * found. None is ever replaced afterwards.
   */
  @NonNull
  public final CardView cvLeftMenu;

  @NonNull
  public final ImageView ivEditLeftMenu;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  @NonNull
  public final ImageView ivLeftMenuPan;

  @NonNull
  public final ImageView ivPortraitLeftMenu;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivVipTip;

  /**
   * This field is typed RecyclerView, so the view under rcv_team_contrainer must be that class or
   * a subclass. Any other class makes bind throw ClassCastException rather than reach the
   * missing-id path.
   */
  @NonNull
  public final RecyclerView rcvTeamContrainer;

  @NonNull
  public final TextView tvCollectLeftMenu;

  @NonNull
  public final TextView tvNameLeftMenu;

  @NonNull
  public final TextView tvNameOnPortraitLeftMenu;

  @NonNull
  public final TextView tvPaintLeftMenu;

  @NonNull
  public final TextView tvSettingLeftMenu;

  @NonNull
  public final TextView tvTeamLeftMenu;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvVipLeftMenu;

  /**
   * The constructor is private and called only from bind, after all sixteen lookups have returned
   * non-null. Adding a view to the layout means adding a field, a parameter here, a lookup in bind
   * and the matching argument.
   */
  private LayoutLeftMenuBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvLeftMenu,
      @NonNull ImageView ivEditLeftMenu, @NonNull ImageView ivLayoutTitleBack,
      @NonNull ImageView ivLeftMenuPan, @NonNull ImageView ivPortraitLeftMenu,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivVipTip,
      @NonNull RecyclerView rcvTeamContrainer, @NonNull TextView tvCollectLeftMenu,
      @NonNull TextView tvNameLeftMenu, @NonNull TextView tvNameOnPortraitLeftMenu,
      @NonNull TextView tvPaintLeftMenu, @NonNull TextView tvSettingLeftMenu,
      @NonNull TextView tvTeamLeftMenu, @NonNull TextView tvTeamName,
      @NonNull TextView tvVipLeftMenu) {
    this.rootView = rootView;
    this.cvLeftMenu = cvLeftMenu;
    this.ivEditLeftMenu = ivEditLeftMenu;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.ivLeftMenuPan = ivLeftMenuPan;
    this.ivPortraitLeftMenu = ivPortraitLeftMenu;
    this.ivQrCode = ivQrCode;
    this.ivVipTip = ivVipTip;
    this.rcvTeamContrainer = rcvTeamContrainer;
    this.tvCollectLeftMenu = tvCollectLeftMenu;
    this.tvNameLeftMenu = tvNameLeftMenu;
    this.tvNameOnPortraitLeftMenu = tvNameOnPortraitLeftMenu;
    this.tvPaintLeftMenu = tvPaintLeftMenu;
    this.tvSettingLeftMenu = tvSettingLeftMenu;
    this.tvTeamLeftMenu = tvTeamLeftMenu;
    this.tvTeamName = tvTeamName;
    this.tvVipLeftMenu = tvVipLeftMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root is detached and has no layout params derived from a
   * container. The caller must attach it.
   */
  @NonNull
  public static LayoutLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout root itself even
    // when a parent is given. Passing true would make it return the parent instead, which bind
    // would then try to search and cast.
    View root = inflater.inflate(R.layout.layout_left_menu, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftMenuBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so that after any break it still names the lookup
    // that failed. The code after the block reads it for the error message.
    int id;
    missingId: {
      // Lookups stop at the first missing view, in the order written. For example, if both
      // iv_qr_code and tv_team_name are absent, the walk passes the card and the first four
      // images, breaks at iv_qr_code, and only that id appears in the message.
      id = R.id.cv_left_menu;
      // findChildViewById searches below rootView. If rootView is not a ViewGroup, nothing can be
      // found, and the first lookup already breaks with cv_left_menu.
      CardView cvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvLeftMenu == null) {
        break missingId;
      }

      id = R.id.iv_edit_left_menu;
      ImageView ivEditLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivEditLeftMenu == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_left_menu_pan;
      ImageView ivLeftMenuPan = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMenuPan == null) {
        break missingId;
      }

      id = R.id.iv_portrait_left_menu;
      ImageView ivPortraitLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitLeftMenu == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_vip_tip;
      ImageView ivVipTip = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTip == null) {
        break missingId;
      }

      id = R.id.rcv_team_contrainer;
      // A null result here, like every other lookup, means only that no view with this id exists
      // under rootView; a wrong class surfaces instead as ClassCastException.
      RecyclerView rcvTeamContrainer = ViewBindings.findChildViewById(rootView, id);
      if (rcvTeamContrainer == null) {
        break missingId;
      }

      id = R.id.tv_collect_left_menu;
      TextView tvCollectLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectLeftMenu == null) {
        break missingId;
      }

      id = R.id.tv_name_left_menu;
      TextView tvNameLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeftMenu == null) {
        break missingId;
      }

      id = R.id.tv_name_on_portrait_left_menu;
      TextView tvNameOnPortraitLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOnPortraitLeftMenu == null) {
        break missingId;
      }

      id = R.id.tv_paint_left_menu;
      TextView tvPaintLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintLeftMenu == null) {
        break missingId;
      }

      id = R.id.tv_setting_left_menu;
      TextView tvSettingLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLeftMenu == null) {
        break missingId;
      }

      id = R.id.tv_team_left_menu;
      TextView tvTeamLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamLeftMenu == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_vip_left_menu;
      TextView tvVipLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLeftMenu == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // parameters share the ImageView or TextView type, so a swap would still compile but would
      // leave fields pointing at the wrong views. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new LayoutLeftMenuBinding((ConstraintLayout) rootView, cvLeftMenu, ivEditLeftMenu,
          ivLayoutTitleBack, ivLeftMenuPan, ivPortraitLeftMenu, ivQrCode, ivVipTip, rcvTeamContrainer,
          tvCollectLeftMenu, tvNameLeftMenu, tvNameOnPortraitLeftMenu, tvPaintLeftMenu, tvSettingLeftMenu,
          tvTeamLeftMenu, tvTeamName, tvVipLeftMenu);
    }
    // This line is reached only through a break. getResourceName expands the numeric id into its
    // package:type/name form, so the message reads the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
