/*
 * Binds the one-to-one conversation settings screen. inflate builds the tree from
 * R.layout.activity_conversation_setting_personal and passes its root to bind. bind looks up ten
 * required child views in a fixed order and either hands them all to the private constructor or
 * throws on the first one absent. Fields are final and set only in the constructor, so a binding,
 * once returned, holds non-null views for its whole life.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;
import com.qualezo.note.widget.CircleImageView;
import com.qualezo.note.widget.ItemSetting;
import com.qualezo.note.widget.ItemSettingSwitch;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityConversationSettingPersonalBinding implements ViewBinding {
  /**
   * Root view of the layout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSetting itemConversationPersonalClearChatHistory;

  /**
   * This field and itemConversationPersonalToTop are the two ItemSettingSwitch views; the other
   * settings rows are ItemSetting.
   */
  @NonNull
  public final ItemSettingSwitch itemConversationPersonalMessageDoNotDisturb;

  @NonNull
  public final ItemSetting itemConversationPersonalReport;

  @NonNull
  public final ItemSetting itemConversationPersonalSearch;

  @NonNull
  public final ItemSettingSwitch itemConversationPersonalToTop;

  /**
   * Typed as CircleImageView, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivConversationPersonal;

  @NonNull
  public final LayoutTitleActivity layoutTitleConversationPersonal;

  @NonNull
  public final TextView tvConversationPersonalDeleteFriend;

  /**
   * This field and tvConversationPersonalNameOnPortrait are separate TextViews with separate ids;
   * both must be present.
   */
  @NonNull
  public final TextView tvConversationPersonalName;

  @NonNull
  public final TextView tvConversationPersonalNameOnPortrait;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityConversationSettingPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSetting itemConversationPersonalClearChatHistory,
      @NonNull ItemSettingSwitch itemConversationPersonalMessageDoNotDisturb,
      @NonNull ItemSetting itemConversationPersonalReport,
      @NonNull ItemSetting itemConversationPersonalSearch,
      @NonNull ItemSettingSwitch itemConversationPersonalToTop,
      @NonNull CircleImageView ivConversationPersonal,
      @NonNull LayoutTitleActivity layoutTitleConversationPersonal,
      @NonNull TextView tvConversationPersonalDeleteFriend,
      @NonNull TextView tvConversationPersonalName,
      @NonNull TextView tvConversationPersonalNameOnPortrait) {
    this.rootView = rootView;
    this.itemConversationPersonalClearChatHistory = itemConversationPersonalClearChatHistory;
    this.itemConversationPersonalMessageDoNotDisturb = itemConversationPersonalMessageDoNotDisturb;
    this.itemConversationPersonalReport = itemConversationPersonalReport;
    this.itemConversationPersonalSearch = itemConversationPersonalSearch;
    this.itemConversationPersonalToTop = itemConversationPersonalToTop;
    this.ivConversationPersonal = ivConversationPersonal;
    this.layoutTitleConversationPersonal = layoutTitleConversationPersonal;
    this.tvConversationPersonalDeleteFriend = tvConversationPersonalDeleteFriend;
    this.tvConversationPersonalName = tvConversationPersonalName;
    this.tvConversationPersonalNameOnPortrait = tvConversationPersonalNameOnPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding.getRoot's return type to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityConversationSettingPersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_* attributes lack a parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationSettingPersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root instead of parent. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_conversation_setting_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationSettingPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before each lookup so that, on a break, the code after the block can name
      // the view that was missing.
      id = R.id.item_conversation_personal_clear_chat_history;
      // findChildViewById searches rootView's descendants; the assignment casts the result, so a
      // view of the wrong class fails with ClassCastException rather than null.
      ItemSetting itemConversationPersonalClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalClearChatHistory == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_message_do_not_disturb;
      ItemSettingSwitch itemConversationPersonalMessageDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalMessageDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_report;
      ItemSetting itemConversationPersonalReport = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalReport == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_search;
      ItemSetting itemConversationPersonalSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalSearch == null) {
        break missingId;
      }

      id = R.id.item_conversation_personal_to_top;
      ItemSettingSwitch itemConversationPersonalToTop = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationPersonalToTop == null) {
        break missingId;
      }

      id = R.id.iv_conversation_personal;
      // The only lookup typed as CircleImageView; a missing view breaks out here and leaves the
      // later text views unchecked.
      CircleImageView ivConversationPersonal = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationPersonal == null) {
        break missingId;
      }

      id = R.id.layout_title_conversation_personal;
      LayoutTitleActivity layoutTitleConversationPersonal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleConversationPersonal == null) {
        break missingId;
      }

      id = R.id.tv_conversation_personal_delete_friend;
      TextView tvConversationPersonalDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationPersonalDeleteFriend == null) {
        break missingId;
      }

      id = R.id.tv_conversation_personal_name;
      TextView tvConversationPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationPersonalName == null) {
        break missingId;
      }

      id = R.id.tv_conversation_personal_name_on_portrait;
      // Last check; reaching the constructor call below means all ten views were found.
      TextView tvConversationPersonalNameOnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationPersonalNameOnPortrait == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three TextView values and the
      // ItemSetting values would compile if swapped but would land in the wrong fields. The root
      // must be a ConstraintLayout or the cast throws.
      return new ActivityConversationSettingPersonalBinding((ConstraintLayout) rootView,
          itemConversationPersonalClearChatHistory, itemConversationPersonalMessageDoNotDisturb,
          itemConversationPersonalReport, itemConversationPersonalSearch,
          itemConversationPersonalToTop, ivConversationPersonal, layoutTitleConversationPersonal,
          tvConversationPersonalDeleteFriend, tvConversationPersonalName,
          tvConversationPersonalNameOnPortrait);
    }
    // For example, this gives "com.qualezo.note:id/tv_conversation_personal_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported. If both the report row and the delete-friend text are
    // missing, the message names item_conversation_personal_report, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
