/*
 * Binds the group conversation settings screen. inflate creates the view tree from
 * R.layout.activity_conversation_setting_group, and bind resolves 26 required child views by id
 * and passes them, with the root, to the private constructor. Every field is final and set once
 * there, so a returned binding is fully wired. bind checks the ids one at a time in a fixed order
 * and stops at the first absent one, throwing with that id's resource name. Views after the first
 * absent one are never looked up, and callers never receive a partial binding.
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
import com.qualezo.note.widget.GroupPortraitView;
import com.qualezo.note.widget.ItemSetting;
import com.qualezo.note.widget.ItemSettingSwitch;
import com.qualezo.note.widget.LayoutGroupRecyclerView;
import com.qualezo.note.widget.LayoutTitleActivity;

public final class ActivityConversationSettingGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvConversationGroupIcon;

  /**
   * Eight fields share the ItemSetting type and two share ItemSettingSwitch. The compiler cannot
   * tell same-typed fields apart, so each one is matched to its id only by the order of arguments
   * bind passes.
   */
  @NonNull
  public final ItemSetting itemConversationGroupClearChatHistory;

  @NonNull
  public final ItemSetting itemConversationGroupManagement;

  @NonNull
  public final ItemSettingSwitch itemConversationGroupMessageDoNotDisturb;

  @NonNull
  public final ItemSetting itemConversationGroupMyName;

  @NonNull
  public final ItemSetting itemConversationGroupReport;

  @NonNull
  public final ItemSetting itemConversationGroupSearch;

  @NonNull
  public final ItemSettingSwitch itemConversationGroupToTop;

  @NonNull
  public final ItemSetting itemTeamName;

  /**
   * Declared as ImageView, not ItemSetting. bind casts the view with this id to ImageView, so the
   * layout must put an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView itemTeamNameLand;

  @NonNull
  public final ItemSetting itemTeamQrCode;

  @NonNull
  public final ImageView itemTeamQrCodeLand;

  @NonNull
  public final ItemSetting itemTeamVerificationCode;

  @NonNull
  public final ImageView itemTeamVerificationCodeLand;

  @NonNull
  public final ImageView ivConversationGroupCamera;

  @NonNull
  public final ImageView ivConversationGroupIcon;

  /**
   * A separate view from the ImageView above. Both ids must exist in the layout, each with its own
   * type.
   */
  @NonNull
  public final GroupPortraitView ivConversationGroupIconGroup;

  @NonNull
  public final LayoutTitleActivity layoutTitleConversationGroup;

  /**
   * This field and the next share a type but are bound to different ids, so each wraps its own
   * list view.
   */
  @NonNull
  public final LayoutGroupRecyclerView rvLayoutGroupRecyclerGroupMember;

  @NonNull
  public final LayoutGroupRecyclerView rvLayoutGroupRecyclerManager;

  @NonNull
  public final TextView tvConversationGroupExit;

  @NonNull
  public final TextView tvConversationGroupMemberLookMore;

  @NonNull
  public final TextView tvConversationGroupName;

  @NonNull
  public final TextView tvGroupAnnouncement;

  @NonNull
  public final TextView tvGroupAnnouncementFlag;

  @NonNull
  public final TextView tvGroupManager;

  private ActivityConversationSettingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvConversationGroupIcon,
      @NonNull ItemSetting itemConversationGroupClearChatHistory,
      @NonNull ItemSetting itemConversationGroupManagement,
      @NonNull ItemSettingSwitch itemConversationGroupMessageDoNotDisturb,
      @NonNull ItemSetting itemConversationGroupMyName,
      @NonNull ItemSetting itemConversationGroupReport,
      @NonNull ItemSetting itemConversationGroupSearch,
      @NonNull ItemSettingSwitch itemConversationGroupToTop, @NonNull ItemSetting itemTeamName,
      @NonNull ImageView itemTeamNameLand, @NonNull ItemSetting itemTeamQrCode,
      @NonNull ImageView itemTeamQrCodeLand, @NonNull ItemSetting itemTeamVerificationCode,
      @NonNull ImageView itemTeamVerificationCodeLand, @NonNull ImageView ivConversationGroupCamera,
      @NonNull ImageView ivConversationGroupIcon,
      @NonNull GroupPortraitView ivConversationGroupIconGroup,
      @NonNull LayoutTitleActivity layoutTitleConversationGroup,
      @NonNull LayoutGroupRecyclerView rvLayoutGroupRecyclerGroupMember,
      @NonNull LayoutGroupRecyclerView rvLayoutGroupRecyclerManager,
      @NonNull TextView tvConversationGroupExit,
      @NonNull TextView tvConversationGroupMemberLookMore,
      @NonNull TextView tvConversationGroupName, @NonNull TextView tvGroupAnnouncement,
      @NonNull TextView tvGroupAnnouncementFlag, @NonNull TextView tvGroupManager) {
    this.rootView = rootView;
    this.cvConversationGroupIcon = cvConversationGroupIcon;
    this.itemConversationGroupClearChatHistory = itemConversationGroupClearChatHistory;
    this.itemConversationGroupManagement = itemConversationGroupManagement;
    this.itemConversationGroupMessageDoNotDisturb = itemConversationGroupMessageDoNotDisturb;
    this.itemConversationGroupMyName = itemConversationGroupMyName;
    this.itemConversationGroupReport = itemConversationGroupReport;
    this.itemConversationGroupSearch = itemConversationGroupSearch;
    this.itemConversationGroupToTop = itemConversationGroupToTop;
    this.itemTeamName = itemTeamName;
    this.itemTeamNameLand = itemTeamNameLand;
    this.itemTeamQrCode = itemTeamQrCode;
    this.itemTeamQrCodeLand = itemTeamQrCodeLand;
    this.itemTeamVerificationCode = itemTeamVerificationCode;
    this.itemTeamVerificationCodeLand = itemTeamVerificationCodeLand;
    this.ivConversationGroupCamera = ivConversationGroupCamera;
    this.ivConversationGroupIcon = ivConversationGroupIcon;
    this.ivConversationGroupIconGroup = ivConversationGroupIconGroup;
    this.layoutTitleConversationGroup = layoutTitleConversationGroup;
    this.rvLayoutGroupRecyclerGroupMember = rvLayoutGroupRecyclerGroupMember;
    this.rvLayoutGroupRecyclerManager = rvLayoutGroupRecyclerManager;
    this.tvConversationGroupExit = tvConversationGroupExit;
    this.tvConversationGroupMemberLookMore = tvConversationGroupMemberLookMore;
    this.tvConversationGroupName = tvConversationGroupName;
    this.tvGroupAnnouncement = tvGroupAnnouncement;
    this.tvGroupAnnouncementFlag = tvGroupAnnouncementFlag;
    this.tvGroupManager = tvGroupManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityConversationSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root then has no parent-derived LayoutParams
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the inflated root itself, which bind needs, while parent
    // still supplies LayoutParams. Attaching happens afterward, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversation_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationSettingGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before the lookup. The code after the block
      // reads id to name the view that failed, so this order must be kept in any new step.
      id = R.id.cv_conversation_group_icon;
      CardView cvConversationGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvConversationGroupIcon == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_clear_chat_history;
      // The lookup's result is cast to ItemSetting on assignment. A view of an unrelated class
      // under this id throws ClassCastException instead of reaching the null check.
      ItemSetting itemConversationGroupClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupClearChatHistory == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_management;
      ItemSetting itemConversationGroupManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupManagement == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_message_do_not_disturb;
      ItemSettingSwitch itemConversationGroupMessageDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupMessageDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_my_name;
      ItemSetting itemConversationGroupMyName = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupMyName == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_report;
      ItemSetting itemConversationGroupReport = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupReport == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_search;
      ItemSetting itemConversationGroupSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupSearch == null) {
        break missingId;
      }

      id = R.id.item_conversation_group_to_top;
      // Same pattern as the do-not-disturb lookup: a missing view gives null and leaves the block,
      // and a wrong class fails the cast.
      ItemSettingSwitch itemConversationGroupToTop = ViewBindings.findChildViewById(rootView, id);
      if (itemConversationGroupToTop == null) {
        break missingId;
      }

      id = R.id.item_team_name;
      ItemSetting itemTeamName = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamName == null) {
        break missingId;
      }

      id = R.id.item_team_name_land;
      ImageView itemTeamNameLand = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamNameLand == null) {
        break missingId;
      }

      id = R.id.item_team_qr_code;
      ItemSetting itemTeamQrCode = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamQrCode == null) {
        break missingId;
      }

      id = R.id.item_team_qr_code_land;
      ImageView itemTeamQrCodeLand = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamQrCodeLand == null) {
        break missingId;
      }

      id = R.id.item_team_verification_code;
      ItemSetting itemTeamVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamVerificationCode == null) {
        break missingId;
      }

      id = R.id.item_team_verification_code_land;
      // The last of the three ImageView lookups that follow the ItemSetting rows. Each has its own
      // id, so any one missing aborts the bind.
      ImageView itemTeamVerificationCodeLand = ViewBindings.findChildViewById(rootView, id);
      if (itemTeamVerificationCodeLand == null) {
        break missingId;
      }

      id = R.id.iv_conversation_group_camera;
      ImageView ivConversationGroupCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationGroupCamera == null) {
        break missingId;
      }

      id = R.id.iv_conversation_group_icon;
      ImageView ivConversationGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_conversation_group_icon_group;
      // The cast here is to GroupPortraitView, so the view with this id must be that class or a
      // subclass, unlike the plain ImageView just before it.
      GroupPortraitView ivConversationGroupIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationGroupIconGroup == null) {
        break missingId;
      }

      id = R.id.layout_title_conversation_group;
      LayoutTitleActivity layoutTitleConversationGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleConversationGroup == null) {
        break missingId;
      }

      id = R.id.rv_layout_group_recycler_group_member;
      // The two LayoutGroupRecyclerView lookups are checked separately; a layout that has one id
      // but not the other still throws.
      LayoutGroupRecyclerView rvLayoutGroupRecyclerGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutGroupRecyclerGroupMember == null) {
        break missingId;
      }

      id = R.id.rv_layout_group_recycler_manager;
      LayoutGroupRecyclerView rvLayoutGroupRecyclerManager = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutGroupRecyclerManager == null) {
        break missingId;
      }

      id = R.id.tv_conversation_group_exit;
      TextView tvConversationGroupExit = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationGroupExit == null) {
        break missingId;
      }

      id = R.id.tv_conversation_group_member_look_more;
      TextView tvConversationGroupMemberLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationGroupMemberLookMore == null) {
        break missingId;
      }

      id = R.id.tv_conversation_group_name;
      TextView tvConversationGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_announcement;
      TextView tvGroupAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_group_announcement_flag;
      TextView tvGroupAnnouncementFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAnnouncementFlag == null) {
        break missingId;
      }

      id = R.id.tv_group_manager;
      // The final check. Passing it means all 26 views were found, and control reaches the
      // constructor call.
      TextView tvGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupManager == null) {
        break missingId;
      }

      // Arguments are positional. Swapping two same-typed neighbours, such as the ItemSetting
      // values, would still compile but would bind the wrong views, so this order must match the
      // constructor's parameter list. The root must be a ConstraintLayout or the cast throws.
      return new ActivityConversationSettingGroupBinding((ConstraintLayout) rootView,
          cvConversationGroupIcon, itemConversationGroupClearChatHistory,
          itemConversationGroupManagement, itemConversationGroupMessageDoNotDisturb,
          itemConversationGroupMyName, itemConversationGroupReport, itemConversationGroupSearch,
          itemConversationGroupToTop, itemTeamName, itemTeamNameLand, itemTeamQrCode,
          itemTeamQrCodeLand, itemTeamVerificationCode, itemTeamVerificationCodeLand,
          ivConversationGroupCamera, ivConversationGroupIcon, ivConversationGroupIconGroup,
          layoutTitleConversationGroup, rvLayoutGroupRecyclerGroupMember,
          rvLayoutGroupRecyclerManager, tvConversationGroupExit, tvConversationGroupMemberLookMore,
          tvConversationGroupName, tvGroupAnnouncement, tvGroupAnnouncementFlag, tvGroupManager);
    }
    // For example, this gives "com.qualezo.note:id/tv_group_manager". getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the block stops at the first null, a layout missing both the camera icon and the
    // exit text reports only iv_conversation_group_camera, which is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
