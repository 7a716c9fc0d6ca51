/*
 * Shows and edits the settings of one group conversation, identified by the id passed to
 * startActivity. initData registers the screen on EventBus, and every onResume asks the presenter
 * for group info. getTeamInfoSuccess stores the result in bean, fills every row, decides which
 * rows are visible, syncs the locally stored group list and the recent-contact cache, and then
 * installs the switch listeners. Click handlers open other screens or popups. Changing the icon
 * runs from the picker through a file upload to the presenter, and the upload and quit results
 * come back through the view callbacks.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.AddGroupPeopleBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.bean.MessageTeamBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityConversationSettingGroupBinding;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.popup.PopupPic;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.ConversationSettingGroupPresenter;
import com.qualezo.note.util.CameraAlbumUtil;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.MyResultCallback;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.ConversationSettingGroupView;
import com.qualezo.note.widget.ItemSettingSwitch;
import com.qualezo.note.widget.pop.ReportPop;
import com.qualezo.picture.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks. The fields below carry state from those callbacks to
 * the click handlers.
 */
public class ConversationSettingGroupActivity extends BaseActivity<ConversationSettingGroupPresenter, ActivityConversationSettingGroupBinding> implements ConversationSettingGroupView {
    /**
     * Group conversation target id read from the intent. Every presenter call, IM SDK call and
     * cache lookup uses it.
     */
    private String id;
    /**
     * Group info from the latest successful load. It stays null until the first
     * getTeamInfoSuccess, so handlers that read it check for null.
     */
    private GroupInfoBean.DataBean bean;
    private String groupId;
    /**
     * Starts as true and is replaced by bean.isTeam() on each load. It selects the row labels, the
     * pin switch state and whether the team name row is shown.
     */
    private boolean inTeam = true;
    /**
     * The cropped image chosen most recently; uploadGroupIcon reads it.
     */
    private File filePortrait;

    /**
     * The "id" extra key must match the one initData reads back.
     */
    public static void startActivity(Context mContext, String id) {
        Intent intent = new Intent(mContext, ConversationSettingGroupActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected ConversationSettingGroupPresenter createPresenter() {
        return new ConversationSettingGroupPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stays registered until onDestroy unregisters, so receiveLoadFriend gets events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        groupId = UserManager.getCurrentGroupId();
        // Both rows stay hidden until group info arrives. getTeamInfoSuccess then decides on the
        // team name row and always shows the my-name row.
        mBinding.itemTeamName.setVisibility(View.GONE);
        mBinding.itemConversationGroupMyName.setVisibility(View.GONE);
    }

    /**
     * For non-team groups it replaces the row labels with group wording. For teams it returns at
     * once and keeps the layout's labels. It must run after inTeam has been updated.
     */
    private void initDefaultText() {
        if (inTeam)
            return;
        mBinding.itemTeamName.setTip1("群名称");
        mBinding.itemTeamQrCode.setTip1("群二维码");
        mBinding.itemTeamVerificationCode.setTip1("群邀请码");
        mBinding.tvGroupAnnouncementFlag.setText("群公告");
        mBinding.itemConversationGroupMyName.setTip1(getString(R.string.my_name_in_this_group));
        mBinding.itemConversationGroupManagement.setTip1("群管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made in screens opened from here (name, announcement,
        // managers) appear on return.
        mPresenter.getGroupInfo(id);
    }

    /**
     * Runs on every info load, after the switches have been set from server values, so each load
     * installs fresh listeners.
     */
    private void setCheckListener() {
        mBinding.itemConversationGroupToTop.setSwitchChangeListener(new ItemSettingSwitch.SwitchChangeListener() {
            @Override
            public void onChange(boolean isCheck) {
                // Updates the IM SDK's local pin state with the new value. The presenter call
                // sends only the id and the type code "1", not the value.
                IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, id, isCheck, false, null);
                mPresenter.updateUserInfoSetting(id, "1");
            }
        });
        mBinding.itemConversationGroupMessageDoNotDisturb.setSwitchChangeListener(new ItemSettingSwitch.SwitchChangeListener() {
            @Override
            public void onChange(boolean isCheck) {
                // Checked maps to DO_NOT_DISTURB and unchecked to NOTIFY. The server is then told
                // with type code "2".
                IMCenter.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, id, isCheck ?
                        Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
                mPresenter.updateUserInfoSetting(id, "2");
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.itemConversationGroupReport.setOnClickListener(view -> new XPopup.Builder(this)
                .asCustom(new ReportPop(this).setOnItemClickListener(() -> ToastUtil.showToast(R.string.report_success)))
                .show());
        mBinding.layoutTitleConversationGroup.setOnClickListener(this::finish);
        // Passes the row label, the displayed group name and the icon. The icon is an empty string
        // if info has not loaded yet.
        mBinding.itemTeamQrCode.setOnClickListener(view -> TeamGroupQRCodeActivity.startActivity(mActivity, mBinding.itemTeamQrCode.getTip1(), mBinding.tvConversationGroupName.getText().toString(),
                bean != null ? bean.getGroupIcon() : "",id));
        mBinding.itemTeamVerificationCode.setOnClickListener(view -> TeamCodeActivity.startActivity(mActivity,id,mBinding.itemTeamVerificationCode.getTip1()));
        // inTeam tells the editor whether it is renaming a team or a group.
        mBinding.itemTeamName.setOnClickListener(view -> EditDataActivity.startActivity(mActivity,id,mBinding.tvConversationGroupName.getText().toString(),EditDataActivity.TYPE_EDIT_TEAM_NAME,inTeam));
        mBinding.itemConversationGroupMyName.setOnClickListener(view -> {
            // Does nothing until info has loaded, because the current nickname comes from bean.
            if (bean != null ) {
                EditDataActivity.startActivity(mActivity,id,bean.getGroupNick(),EditDataActivity.TYPE_EDIT_MY_NIKE_NAME,inTeam);
            }
        });
        // The "Land" rows forward to the main rows through performClick, so both share one
        // handler.
        mBinding.itemTeamNameLand.setOnClickListener(view -> mBinding.itemTeamName.performClick());
        mBinding.itemTeamQrCodeLand.setOnClickListener(view -> mBinding.itemTeamQrCode.performClick());
        mBinding.itemTeamVerificationCodeLand.setOnClickListener(view -> mBinding.itemTeamVerificationCode.performClick());
        mBinding.tvGroupAnnouncement.setOnClickListener(view -> TeamAnnouncementActivity.startActivity(mActivity,id));
        mBinding.tvConversationGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only the group owner or an administrator may change the group icon
                if (bean != null && (bean.getPost()==2 || bean.getPost()==1)){
                    showPicPopup();
                }
            }
        });
        mBinding.itemConversationGroupClearChatHistory.setOnClickListener(view -> showPopCleanChat());
        mBinding.itemConversationGroupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindMessageActivity.startActivity(mActivity, BaseConstant.TYPE_GROUP, id, "2");
            }
        });
        mBinding.tvConversationGroupMemberLookMore.setOnClickListener(view -> GroupMemberActivity.startActivity(mActivity,id,0));
        mBinding.itemConversationGroupManagement.setOnClickListener(view -> GroupManagerActivity.startActivity(mActivity,id,mBinding.itemConversationGroupManagement.getTip1()));
        mBinding.tvConversationGroupExit.setOnClickListener(view -> showPopQuitGroup());
    }

    /**
     * Dims the window to 0.5 and restores full opacity on dismiss. Confirming shows loading and
     * asks the presenter to quit. quitGroupSuccess or quitGroupFailure hides the loading again.
     */
    private void showPopQuitGroup() {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        TipPopup popup=new TipPopup(mActivity);
        popup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.setTip("是否确认退出群组","");
        popup.setButton("取消","退出");
        popup.setButtonColor(0,ContextCompat.getColor(mContext, R.color.color_e63f3f));
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        popup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                ConversationSettingGroupActivity.this.showLoading();
                mPresenter.quitGroup(id);
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    /**
     * Clears the local message history through the IM SDK and only shows a toast with the outcome.
     * This popup is centred, while the quit popup sits at the bottom.
     */
    private void showPopCleanChat(){
        TipPopup popup=new TipPopup(mContext);
        popup.setTip("是否清空聊天记录","");
        popup.setButton("","删除");
        popup.setButtonColor(0,ContextCompat.getColor(mContext, R.color.color_ff5757));
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        popup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                // The result callback only shows a toast. Nothing on this screen is reloaded.
                IMCenter.getInstance().deleteMessages(Conversation.ConversationType.GROUP, id, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        ToastUtil.showToast("删除成功");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast("删除失败");
                    }
                });
            }

            @Override
            public void onClickCancel() {

            }
        });
    }
    /**
     * Camera and album both allow a single square-cropped image. The cropped path is uploaded and
     * also previewed at once, before the server confirms it. A failed upload loads the group
     * info again, which shows the stored icon.
     */
    private void showPicPopup() {
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        PopupPic popupWindow = new PopupPic(mActivity);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1f));
        popupWindow.setSelectPicListener(new PopupPic.SelectPicListener() {
            @Override
            public void onClickCamera() {
                // Camera-only mode. The album path below instead hides the camera entry. Both
                // allow one image with a 1:1 crop.
                CameraAlbumUtil.getInstance(mContext).setOnlyCamera(true).setCbCrop(true)
                        .setMaxSelectNum(1).setCropRatio(1,1)
                        .setMyResultCallback(new MyResultCallback() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Takes the first entry, which is the only one when
                                // setMaxSelectNum is 1, and uses its cropped path rather than the
                                // original file.
                                String path = result.get(0).getCutPath();
                                filePortrait = new File(path);
                                uploadGroupIcon();
                                ImageLoader.loadImagePortrait(mActivity,path,mBinding.ivConversationGroupIcon);
                            }
                        }).init();
            }

            @Override
            public void onClickAlbum() {
                CameraAlbumUtil.getInstance(mContext).setShowCamera(false)
                        .setCbCrop(true).setMaxSelectNum(1).setCropRatio(1,1)
                        .setMyResultCallback(new MyResultCallback() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                String path = result.get(0).getCutPath();
                                filePortrait = new File(path);
                                uploadGroupIcon();
                                ImageLoader.loadImagePortrait(mActivity,path,mBinding.ivConversationGroupIcon);
                            }
                        }).init();
            }
        });
    }
    /**
     * Uploads the file to storage through FileManager. The returned string is passed to the
     * presenter, which attaches it to the group.
     */
    private void uploadGroupIcon() {
        FileManager.uploadFile(filePortrait, new FileManager.UploadFileListener() {
            @Override
            public void uploadSuccess(String data) {
                // The presenter's answer arrives in uploadTeamIconSuccess or
                // uploadTeamIconFailure.
                mPresenter.uploadGroupIcon(id,data);
            }

            @Override
            public void uploadFailure(String mssage) {
                mPresenter.getGroupInfo(id);
                ToastUtil.showToast("图片上传失败");
            }
        });
    }

    @Override
    public void getTeamInfoSuccess(GroupInfoBean body) {
        // A null body returns early and leaves the previous bean and views unchanged.
        if (body == null)
            return;
        bean = body.getData();
        mBinding.tvConversationGroupName.setText(bean.getGroupName());
        // Admins always see the share rows. Non-admins see them only when getIsMemberSharing() is
        // not 1, so a value of 0 shows them.
        if (bean.isAdmin()) {
            mBinding.itemTeamQrCode.setVisibility(View.VISIBLE);
            mBinding.itemTeamVerificationCode.setVisibility(View.VISIBLE);
        } else if (bean.getIsMemberSharing() == 1) {
            mBinding.itemTeamQrCode.setVisibility(View.GONE);
            mBinding.itemTeamVerificationCode.setVisibility(View.GONE);
        } else {
            mBinding.itemTeamQrCode.setVisibility(View.VISIBLE);
            mBinding.itemTeamVerificationCode.setVisibility(View.VISIBLE);
        }
        // Server flags use 1 for on. The listeners are attached only after these calls.
        mBinding.itemConversationGroupToTop.setSwitch(bean.getIsTopping()==1);
        mBinding.itemConversationGroupMessageDoNotDisturb.setSwitch(bean.getIsAlert()==1);
        setCheckListener();
        inTeam = bean.isTeam();
        if (inTeam) {
            // A team's pin switch is forced on and left changeable. Other groups keep the server
            // value and have the switch prohibited.
            mBinding.itemConversationGroupToTop.setSwitch(true);
            mBinding.itemConversationGroupToTop.setProhibit(false);
            // Finds the first stored group whose id, as a string, equals id and whose icon
            // differs. The list is saved and event 40 posted only when the icon actually changed,
            // so an unchanged icon causes no write.
            List<UserGroupBean> list = UserManager.getUserGroups();
            boolean save = false;
            for (UserGroupBean groupBean : list) {
                if (TextUtils.equals(String.valueOf(groupBean.getId()), id) && !TextUtils.equals(groupBean.getIcon(), bean.getGroupIcon())) {
                    groupBean.setIcon(bean.getGroupIcon());
                    save = true;
                    break;
                }
            }
            if (save) {
                UserManager.saveUserGroups(list);
                EventBus.getDefault().post(new EventBean(40));
            }
        } else {
            mBinding.itemConversationGroupToTop.setProhibit(true);
        }
        // Collects the friend ids of the administrators so the current user can be checked with
        // contains.
        List<String> managerId = new ArrayList<>(bean.getAdministratorList().size());
        for (GroupInfoBean.TeamUserBean member : bean.getAdministratorList()) {
            managerId.add(member.getFriendId());
        }
        // The team name row is shown only for non-team groups where the user is an admin or
        // appears in the administrator list.
        if (!inTeam && (bean.isAdmin() || managerId.contains(UserManager.getUserId()))) {
            mBinding.itemTeamName.setVisibility(View.VISIBLE);
            mBinding.itemTeamNameLand.setVisibility(View.VISIBLE);
        } else {
            mBinding.itemTeamName.setVisibility(View.GONE);
            mBinding.itemTeamNameLand.setVisibility(View.GONE);
        }
        mBinding.tvGroupAnnouncement.setText(bean.getNoticeContent());
        mBinding.itemConversationGroupMyName.setTip2(bean.getGroupNick());
        mBinding.tvGroupAnnouncement.setText(bean.getNoticeContent());
        // Copies every member's name and icon for the recent-contact cache. Unlike getList, this
        // loop keeps all entries.
        List<ContactBean.UserBean> list=new ArrayList<>();
        if (bean.getGroupUserList().size()>0){
            for (GroupInfoBean.TeamUserBean teamUserBean: bean.getGroupUserList()) {
                ContactBean.UserBean userBean=new ContactBean.UserBean();
                userBean.setUserName(teamUserBean.getName());
                userBean.setUserIcon(teamUserBean.getFriendIcon());
                list.add(userBean);
            }
        }
        // Only a group already in the recent-contact map is refreshed. The whole map is then
        // serialized with GsonUtil and written by FileManager.saveMessageList. A group not in the
        // map causes no write.
        MessageGroupInfoBean.DataBean dataBean = TemporaryEntity.getInstance().getMapRecentContact(id);
        if (dataBean!=null){
            dataBean.setName(bean.getGroupName());
            dataBean.setUserIcon(bean.getGroupIcon());
            MessageGroupInfoBean.UserInfoBean userInfoBean =  dataBean.getUserInfo();
            MessageGroupInfoBean.UserInfoBean newUserInfoBean = new MessageGroupInfoBean.UserInfoBean();
            // An existing UserInfoBean is updated in place. The new one is attached only when none
            // exists. The count is the member list size, so five members give 5.
            if (userInfoBean!=null){
                userInfoBean.setUserList(list);
                userInfoBean.setMsgNum(bean.getGroupUserList().size());
            }else {
                newUserInfoBean.setUserList(list);
                newUserInfoBean.setMsgNum(bean.getGroupUserList().size());
                dataBean.setUserInfo(newUserInfoBean);
            }
            MessageTeamBean messageTeamBean=new MessageTeamBean();
            messageTeamBean.setMapBean(TemporaryEntity.getInstance().getMapRecentContact());
            FileManager.saveMessageList(GsonUtil.toJson(messageTeamBean));
        }

        // The member grid uses mode 0 and allows management for admins or listed administrators.
        // The manager grid below uses mode 1 and passes isAdmin alone.
        mBinding.rvLayoutGroupRecyclerGroupMember.setData(bean.getGroupUserList(), bean.getGroupUserList(),
                0, inTeam, id, bean.isAdmin() || managerId.contains(UserManager.getUserId()), bean.getOnlyLeaderOperation(), bean.getIsMemberSharing());
        mBinding.rvLayoutGroupRecyclerManager.setData(bean.getAdministratorList(), bean.getGroupUserList(),
                1, inTeam, id, bean.isAdmin(), bean.getOnlyLeaderOperation(), bean.getIsMemberSharing());
        // A non-empty icon URL shows one image. Otherwise a composite is built from the members,
        // with the placeholders left out.
        if (bean.getGroupIcon()!=null && bean.getGroupIcon().length() >0){
            ImageLoader.loadImage(mActivity,bean.getGroupIcon(),mBinding.ivConversationGroupIcon);
            mBinding.ivConversationGroupIcon.setVisibility(View.VISIBLE);
            mBinding.ivConversationGroupIconGroup.setVisibility(View.GONE);
        }else {
            mBinding.ivConversationGroupIcon.setVisibility(View.GONE);
            mBinding.ivConversationGroupIconGroup.setVisibility(View.VISIBLE);
            List<ContactBean.UserBean> userBeans = getList(bean.getGroupUserList());
            mBinding.ivConversationGroupIconGroup.setList(userBeans);
        }
        // The management row is shown only when isAdmin is true, whatever the administrator list
        // says.
        mBinding.itemConversationGroupManagement.setVisibility(bean.isAdmin() ? View.VISIBLE : View.GONE);
        hideLoading();
        mBinding.itemConversationGroupMyName.setVisibility(View.VISIBLE);
        // Called last because it depends on the inTeam value set above.
        initDefaultText();
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it keeps order and drops the
     * placeholders, so [A, add_add, B] becomes [A, B].
     */
    private List<ContactBean.UserBean> getList(List<GroupInfoBean.TeamUserBean> mList){
        List<ContactBean.UserBean> list=new ArrayList<>();
        if (mList==null || mList.size()==0){
            return list;
        }
        // skip the placeholder entries for the add / remove buttons
        for (GroupInfoBean.TeamUserBean v: mList ) {
            if (!"add_add".equals(v.getName()) && !"remove_remove".equals(v.getName())){
                ContactBean.UserBean userBean=new ContactBean.UserBean();
                userBean.setUserName(v.getName());
                userBean.setUserIcon(v.getFriendIcon());
                list.add(userBean);
            }
        }
        return list;
    }

    @Override
    public void getTeamInfoFailure(String msg) {
        // A null message fails silently, without a toast.
        if (msg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void uploadTeamIconSuccess(BaseStringBean body,String url) {
        // Updates the icon of the in-memory recent-contact entry only. Unlike getTeamInfoSuccess,
        // it does not save the map to file here.
        MessageGroupInfoBean.DataBean dataBean = TemporaryEntity.getInstance().getMapRecentContact(id);
        if (dataBean!=null){
            dataBean.setUserIcon(url);
        }
        // A null or empty url leaves the preview from the picker in place.
        if (url!=null && url.length() >0){
            ImageLoader.loadImage(mActivity,url,mBinding.ivConversationGroupIcon);
            mBinding.ivConversationGroupIcon.setVisibility(View.VISIBLE);
            mBinding.ivConversationGroupIconGroup.setVisibility(View.GONE);
        }
        // Posts event 1 whether or not the url was empty.
        EventBus.getDefault().post(new EventBean(1));
    }

    @Override
    public void uploadTeamIconFailure(String msg) {
        // Reloads first, whatever msg is, so the stored icon replaces the unconfirmed preview.
        mPresenter.getGroupInfo(id);
        if (msg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void addGroupMemberSuccess(BaseStringBean body) {
        // Ends the loading that onActivityResult started before calling addGroupMember.
        hideLoading();
        ToastUtil.showToast(body.getMessage());
    }

    @Override
    public void addGroupMemberFailure(String msg) {
        hideLoading();
        if (msg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void quitGroupSuccess(BaseStringBean body) {
        // Posts event 16 first. A delete-group event is posted only when UserManager still knows
        // the group, and the screen closes in either case.
        hideLoading();
        EventBus.getDefault().post(new EventBean(16));
          UserGroupBean userGroupBean = UserManager.getUserGroupByGroupId(id);
          if (userGroupBean!=null){
              Events.ReceiveDeleteGroup receiveDeleteGroup = new Events.ReceiveDeleteGroup();
              receiveDeleteGroup.setGroupBean(userGroupBean);
              EventBus.getDefault().post(receiveDeleteGroup);
              Conversation.ConversationType type = Conversation.ConversationType.GROUP;
        } else {
              Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        }
        finish();
    }

    @Override
    public void quitGroupFailure(String msg) {
        hideLoading();
        if (msg == null)
            return;
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    /**
     * Delivered on the main thread. Code 6 reloads the info, codes 7 and 9 close the screen, and
     * any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null)
            return;
        switch (events.getCode()) {
            case 6:
                mPresenter.getGroupInfo(id);
                break;
            case 7:
                finish();
                break;
            case 9:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Of the request codes, only 13 is handled.
        if (data == null)
            return;
        switch (requestCode) {
            case 13:
                // Reads the chosen conversations from the "select" extra and collects their target
                // ids. These ids, together with this group's id, are sent to the presenter as
                // JSON. A null or empty selection sends nothing and shows no loading.
                ArrayList<Conversation> list = data.getParcelableArrayListExtra("select");
                if (list != null && list.size() > 0) {
                    List<String> listMember = new ArrayList<>();
                    for (Conversation conversation:list) {
                        listMember.add(conversation.getTargetId());
                    }
                    AddGroupPeopleBean addGroupPeopleBean = new AddGroupPeopleBean();
                    addGroupPeopleBean.setIds(listMember);
                    addGroupPeopleBean.setGroupId(id);
                    mPresenter.addGroupMember(GsonUtil.toJson(addGroupPeopleBean));
                    showLoading();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateUserInfoSettingSuccess() {
    }
}
