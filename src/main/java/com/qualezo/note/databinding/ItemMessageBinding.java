/*
 * Binds the item_message layout as fifteen public fields: a ConstraintLayout root containing an
 * EasySwipeMenuLayout, a portrait CardView, a LinearLayout, and several ImageViews and TextViews.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks up all fifteen
 * children by id in field order and calls the private constructor only once every one is present.
 * A missing child ends bind with a NullPointerException naming its id, and a child of an
 * unexpected class fails with ClassCastException at its lookup. getRoot returns the root.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.GroupPortraitView;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, this ConstraintLayout is a separate child found by cl_item_message_content.
   */
  @NonNull
  public final ConstraintLayout clItemMessageContent;

  /**
   * Declared as LinearLayout, so the view with id cl_item_message_right must be a LinearLayout or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout clItemMessageRight;

  @NonNull
  public final CardView cvItemMessagePortrait;

  @NonNull
  public final EasySwipeMenuLayout easyMenuLayout;

  @NonNull
  public final ImageView ivItemMessageDot;

  @NonNull
  public final ImageView ivItemMessagePortrait;

  /**
   * A GroupPortraitView, unlike ivItemMessagePortrait, which is a plain ImageView; both are looked
   * up and both must exist.
   */
  @NonNull
  public final GroupPortraitView ivItemMessagePortraitGroup;

  @NonNull
  public final ImageView ivItemMessageTeam;

  @NonNull
  public final TextView tvItemMessageContent;

  @NonNull
  public final TextView tvItemMessageCount;

  @NonNull
  public final TextView tvItemMessageDelete;

  @NonNull
  public final TextView tvItemMessageName;

  @NonNull
  public final TextView tvItemMessageNameOnPortrait;

  @NonNull
  public final TextView tvItemMessageTime;

  @NonNull
  public final TextView tvItemMessageTop;

  /**
   * Takes the fifteen checked views in the same order bind finds them; keep the argument order
   * matched when a view is added or removed, since adjacent parameters share types.
   */
  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemMessageContent, @NonNull LinearLayout clItemMessageRight,
      @NonNull CardView cvItemMessagePortrait, @NonNull EasySwipeMenuLayout easyMenuLayout,
      @NonNull ImageView ivItemMessageDot, @NonNull ImageView ivItemMessagePortrait,
      @NonNull GroupPortraitView ivItemMessagePortraitGroup, @NonNull ImageView ivItemMessageTeam,
      @NonNull TextView tvItemMessageContent, @NonNull TextView tvItemMessageCount,
      @NonNull TextView tvItemMessageDelete, @NonNull TextView tvItemMessageName,
      @NonNull TextView tvItemMessageNameOnPortrait, @NonNull TextView tvItemMessageTime,
      @NonNull TextView tvItemMessageTop) {
    this.rootView = rootView;
    this.clItemMessageContent = clItemMessageContent;
    this.clItemMessageRight = clItemMessageRight;
    this.cvItemMessagePortrait = cvItemMessagePortrait;
    this.easyMenuLayout = easyMenuLayout;
    this.ivItemMessageDot = ivItemMessageDot;
    this.ivItemMessagePortrait = ivItemMessagePortrait;
    this.ivItemMessagePortraitGroup = ivItemMessagePortraitGroup;
    this.ivItemMessageTeam = ivItemMessageTeam;
    this.tvItemMessageContent = tvItemMessageContent;
    this.tvItemMessageCount = tvItemMessageCount;
    this.tvItemMessageDelete = tvItemMessageDelete;
    this.tvItemMessageName = tvItemMessageName;
    this.tvItemMessageNameOnPortrait = tvItemMessageNameOnPortrait;
    this.tvItemMessageTime = tvItemMessageTime;
    this.tvItemMessageTop = tvItemMessageTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so the item root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with a parent supplied, the root still receives layout
    // params from it, and the manual addView below keeps the return value as the item root.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_item_message_content;
      // This is the first lookup; if it fails, bind stops before any other id is tried.
      ConstraintLayout clItemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemMessageContent == null) {
        break missingId;
      }

      id = R.id.cl_item_message_right;
      LinearLayout clItemMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (clItemMessageRight == null) {
        break missingId;
      }

      id = R.id.cv_item_message_portrait;
      CardView cvItemMessagePortrait = ViewBindings.findChildViewById(rootView, id);
      if (cvItemMessagePortrait == null) {
        break missingId;
      }

      id = R.id.easyMenu_layout;
      // The resource name easyMenu_layout is mixed-case, and the error message would show it
      // exactly as written.
      EasySwipeMenuLayout easyMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (easyMenuLayout == null) {
        break missingId;
      }

      id = R.id.iv_item_message_dot;
      ImageView ivItemMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMessageDot == null) {
        break missingId;
      }

      id = R.id.iv_item_message_portrait;
      ImageView ivItemMessagePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMessagePortrait == null) {
        break missingId;
      }

      id = R.id.iv_item_message_portrait_group;
      GroupPortraitView ivItemMessagePortraitGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMessagePortraitGroup == null) {
        break missingId;
      }

      id = R.id.iv_item_message_team;
      ImageView ivItemMessageTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMessageTeam == null) {
        break missingId;
      }

      id = R.id.tv_item_message_content;
      TextView tvItemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_item_message_count;
      TextView tvItemMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_item_message_delete;
      TextView tvItemMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_message_name;
      TextView tvItemMessageName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageName == null) {
        break missingId;
      }

      id = R.id.tv_item_message_name_on_portrait;
      TextView tvItemMessageNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageNameOnPortrait == null) {
        break missingId;
      }

      id = R.id.tv_item_message_time;
      TextView tvItemMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_item_message_top;
      TextView tvItemMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageTop == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups, so a wrong root type is detected
      // last.
      return new ItemMessageBinding((ConstraintLayout) rootView, clItemMessageContent,
          clItemMessageRight, cvItemMessagePortrait, easyMenuLayout, ivItemMessageDot,
          ivItemMessagePortrait, ivItemMessagePortraitGroup, ivItemMessageTeam, tvItemMessageContent,
          tvItemMessageCount, tvItemMessageDelete, tvItemMessageName, tvItemMessageNameOnPortrait,
          tvItemMessageTime, tvItemMessageTop);
    }
    // Example: if the layout has every view but tv_item_message_top, fourteen lookups succeed and
    // the fifteenth breaks, so the message ends with id/tv_item_message_top.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves no partial binding: the locals found so far are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
