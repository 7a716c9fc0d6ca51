/*
 * Binds the personal-page layout's eleven views to typed fields: inflate builds
 * R.layout.activity_personal_page, optionally attaches it to a parent, and passes the root to
 * bind. bind resolves each view by ID in field order, records in id the one it is about to look
 * up, and on the first null result leaves the labeled block to throw with that view's resource
 * name. Only when every lookup succeeds does it call the private constructor, so an instance
 * always holds non-null references into one inflated tree rooted at a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.CircleImageView;

public final class ActivityPersonalPageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconChat;

  @NonNull
  public final ImageView ivLayoutTitleBack;

  @NonNull
  public final ImageView ivPersonalPageBg;

  @NonNull
  public final ImageView ivPersonalPageMore;

  /**
   * Typed as the app's CircleImageView, so the view with this ID must be of that class; any other
   * class there makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView ivPersonalPagePortrait;

  @NonNull
  public final LinearLayout llFriendSharedBooks;

  @NonNull
  public final LinearLayout llPersonalPage;

  @NonNull
  public final TextView tvPersonalPageGroupName;

  @NonNull
  public final TextView tvPersonalPageName;

  @NonNull
  public final TextView tvPersonalPageNameOnPortrait;

  @NonNull
  public final TextView tvPersonalPageStartChat;

  /**
   * Parameter order must match the call in bind; several parameters share a type (four ImageViews,
   * two LinearLayouts, four TextViews), so a swapped argument still compiles but binds the wrong
   * view to a field.
   */
  private ActivityPersonalPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconChat, @NonNull ImageView ivLayoutTitleBack,
      @NonNull ImageView ivPersonalPageBg, @NonNull ImageView ivPersonalPageMore,
      @NonNull CircleImageView ivPersonalPagePortrait,
      @NonNull LinearLayout llFriendSharedBooks, @NonNull LinearLayout llPersonalPage,
      @NonNull TextView tvPersonalPageGroupName, @NonNull TextView tvPersonalPageName,
      @NonNull TextView tvPersonalPageNameOnPortrait,
      @NonNull TextView tvPersonalPageStartChat) {
    this.rootView = rootView;
    this.ivIconChat = ivIconChat;
    this.ivLayoutTitleBack = ivLayoutTitleBack;
    this.ivPersonalPageBg = ivPersonalPageBg;
    this.ivPersonalPageMore = ivPersonalPageMore;
    this.ivPersonalPagePortrait = ivPersonalPagePortrait;
    this.llFriendSharedBooks = llFriendSharedBooks;
    this.llPersonalPage = llPersonalPage;
    this.tvPersonalPageGroupName = tvPersonalPageGroupName;
    this.tvPersonalPageName = tvPersonalPageName;
    this.tvPersonalPageNameOnPortrait = tvPersonalPageNameOnPortrait;
    this.tvPersonalPageStartChat = tvPersonalPageStartChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's root
    // and not parent, which is what bind needs to find the IDs and cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalPageBinding bind(@NonNull View rootView) {
    int id;
    // With eleven sequential lookups the error names only the first missing view; if both
    // iv_personal_page_more and tv_personal_page_name are absent, id is R.id.iv_personal_page_more
    // when the break runs and the second is never checked.
    missingId: {
      id = R.id.iv_icon_chat;
      ImageView ivIconChat = ViewBindings.findChildViewById(rootView, id);
      if (ivIconChat == null) {
        break missingId;
      }

      id = R.id.iv_layout_title_back;
      ImageView ivLayoutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_personal_page_bg;
      ImageView ivPersonalPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPageBg == null) {
        break missingId;
      }

      id = R.id.iv_personal_page_more;
      ImageView ivPersonalPageMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPageMore == null) {
        break missingId;
      }

      id = R.id.iv_personal_page_portrait;
      CircleImageView ivPersonalPagePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalPagePortrait == null) {
        break missingId;
      }

      id = R.id.ll_friend_shared_books;
      LinearLayout llFriendSharedBooks = ViewBindings.findChildViewById(rootView, id);
      if (llFriendSharedBooks == null) {
        break missingId;
      }

      id = R.id.ll_personal_page;
      LinearLayout llPersonalPage = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalPage == null) {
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

      id = R.id.tv_personal_page_start_chat;
      TextView tvPersonalPageStartChat = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPageStartChat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new ActivityPersonalPageBinding((ConstraintLayout) rootView, ivIconChat,
          ivLayoutTitleBack, ivPersonalPageBg, ivPersonalPageMore, ivPersonalPagePortrait,
          llFriendSharedBooks, llPersonalPage, tvPersonalPageGroupName, tvPersonalPageName,
          tvPersonalPageNameOnPortrait, tvPersonalPageStartChat);
    }
    // getResourceName turns the int ID into a name like com.qualezo.note:id/iv_icon_chat, so the
    // exception text identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
