/*
 * Runs the side menu screen: a profile header, a VIP badge, shortcuts to other screens, and a
 * two-column grid of the user's teams followed by "add" and "quit" placeholder cells. The grid is
 * built from the groups stored in UserManager. MainPresenter requests the team list, pending
 * applications and unread counts, and its MainView callbacks then rebuild or patch the grid.
 * Switching team goes from onItemClick or an accepted invitation to mPresenter.changeTeam, then to
 * onTeamChangeSuccess, which saves the new ids and token, and then to changeTeam, which rebuilds
 * the grid and logs into RongCloud again. EventBus carries invitations, group deletions and
 * numbered EventBean codes into this activity.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.TeamAdapter;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.LayoutLeftMenuBinding;
import com.qualezo.note.global.TeamTypeEnum;
import com.qualezo.note.presenter.MainPresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.MyBook;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.view.MainView;
import com.qualezo.note.widget.pop.ShareBookPop;
import com.qualezo.note.widget.pop.TeamInvitationPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MainView for MainPresenter and as the click listener for the team grid; many
 * MainView callbacks are left empty here.
 */
public class MenuActivity extends BaseActivity<MainPresenter, LayoutLeftMenuBinding> implements MainView, BaseQuickAdapter.OnItemClickListener {


    /**
     * Replaced as a whole by updateGroupInfo, and its entries' unread counts are changed in place
     * by bubbleCount.
     */
    private List<UserGroupBean> groupDatas = new ArrayList<>();
    private TeamAdapter teamAdapter;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, MenuActivity.class));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration must come before the post below, so that this activity's own
        // receiveLoadFriend gets code 23 and sets the VIP badge.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new EventBean(23));
        // The grid first shows stored groups; the three presenter calls then refresh it when their
        // callbacks arrive.
        groupDatas = getUserGroupData();
        teamAdapter = new TeamAdapter(groupDatas);
        teamAdapter.setOnItemClickListener(this);
        mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        mBinding.rcvTeamContrainer.setLayoutManager(new GridLayoutManager(this, 2));
        mPresenter.getMyTeam();
        mPresenter.getNoteApply();
        mPresenter.getBubbleCount();
    }

    /**
     * Shows the avatar image when an icon URL is stored. Otherwise it shows a circle with the last
     * two characters of the name, so "Alexander" shows "er" and a name of two or fewer characters
     * is shown whole.
     */
    private void initUserInfo() {
        mBinding.tvNameOnPortraitLeftMenu.setVisibility(View.GONE);
        String userIcon = UserManager.getUserIcon();
        String userName = UserManager.getUserName();
        String teamName = UserManager.getTeamName();
        if (userIcon != null && userIcon.length() > 0) {
            ImageLoader.loadImage(mContext, UserManager.getUserIcon(), mBinding.ivPortraitLeftMenu);
            mBinding.ivPortraitLeftMenu.setVisibility(View.VISIBLE);
        } else {
            String shortName =  userName;
            if (userName.length() > 2) {
                shortName =  userName.substring(userName.length() - 2);
            }
            mBinding.ivPortraitLeftMenu.setBackgroundResource(R.drawable.ic_circle);
            mBinding.tvNameOnPortraitLeftMenu.setVisibility(View.VISIBLE);
            mBinding.tvNameOnPortraitLeftMenu.setText(shortName);
        }
        mBinding.tvNameLeftMenu.setText(userName);
        mBinding.tvTeamName.setText(teamName);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so profile edits made in EditPersonalInfoActivity appear on
        // return; the pen icon is selected while a device is connected.
        initUserInfo();
        mBinding.ivLeftMenuPan.setSelected(MyApplication.getInstance().isDeviceConnected());
        super.onResume();
    }

    /**
     * Returns the stored groups with personal teams renamed to the PERSONAL label and the add/quit
     * placeholders appended. Stored [personal, A] becomes [personal, A, add, quit]; a null or
     * empty store gives just [add, quit].
     */
    private List<UserGroupBean> getUserGroupData() {
        List<UserGroupBean> data = UserManager.getUserGroups();
        List<UserGroupBean> processData = parseProcessData();
        if (data == null || data.size() <= 0) {
            return processData;
        } else {
            Iterator<UserGroupBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                UserGroupBean data1 = iterator.next();
                if (data1.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                    data1.setTeamName(TeamTypeEnum.PERSONAL.getName());
                }
            }
            data.addAll(processData);
            return data;
        }
    }

    /**
     * Always yields add then quit, in that order; addInviteAdapter and onItemClick depend on these
     * two entries being the trailing cells with these team types.
     */
    private List<UserGroupBean> parseProcessData() {
        List<UserGroupBean> groupBeans = new ArrayList<>();
        UserGroupBean process1 = new UserGroupBean();
        process1.setTeamName(getString(R.string.team_group_add));
        process1.setTeamType(TeamTypeEnum.ADD_ITEM.getNum());
        groupBeans.add(process1);
        UserGroupBean process2 = new UserGroupBean();
        process2.setTeamName(getString(R.string.team_group_sub));
        process2.setTeamType(TeamTypeEnum.SUB_ITEM.getNum());
        groupBeans.add(process2);
        return groupBeans;
    }

    @Override
    public void setListener() {
        // Every view registered here is dispatched through onClick below.
        super.setListener();
        mBinding.ivLayoutTitleBack.setOnClickListener(this);
        mBinding.ivQrCode.setOnClickListener(this);
        mBinding.tvNameLeftMenu.setOnClickListener(this);
        mBinding.ivEditLeftMenu.setOnClickListener(this);
        mBinding.tvPaintLeftMenu.setOnClickListener(this);
        mBinding.tvCollectLeftMenu.setOnClickListener(this);
        mBinding.tvTeamLeftMenu.setOnClickListener(this);
        mBinding.tvSettingLeftMenu.setOnClickListener(this);
        mBinding.cvLeftMenu.setOnClickListener(this);
        mBinding.tvVipLeftMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_left_menu:
                // Opens the current user's own profile, with an empty second argument.
                PersonalPageActivity.startActivity(mContext, UserManager.getUserId(), "");
                break;
            case R.id.iv_edit_left_menu:
            case R.id.tv_name_left_menu:
                EditPersonalInfoActivity.startActivity(mActivity);
                break;
            case R.id.iv_layout_title_back:
                finish();
                break;
            case R.id.iv_qr_code:
                QRCodeActivity.startActivitySelfCode(mActivity);
                break;
            case R.id.tv_collect_left_menu:
                CollectActivity.startActivity(mActivity);
                break;
            case R.id.tv_paint_left_menu:
                PenActivity.startActivity(mActivity);
                break;
            case R.id.tv_setting_left_menu:
                SystemSettingActivity.startActivity(mContext);
                break;
            case R.id.tv_team_left_menu:
                CreateOrJoinTeamActivity.startActivity(mActivity);
                break;
            case R.id.tv_vip_left_menu:
                VipCenterActivity.startActivity(mContext, UserManager.getUserId(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Clears cached contacts, rebuilds the grid from stored groups, and logs into RongCloud again
     * with the token the caller has just saved. Both outcomes hide the loading dialog that was
     * opened before the presenter call. On success the menu closes only when isClose is true.
     */
    private void changeTeam(boolean isClose) {
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        updateGroupInfo();
        RongCloudLoginUtil.logoutRongCloud();
        // The token must already be updated: onTeamChangeSuccess saves it before calling here, and
        // deleteGroup saves it before posting code 26.
        RongCloudLoginUtil.loginRongCloud(UserManager.getRongToken(), new RongCloudLoginUtil.RongCloudLoginListener() {
            @Override
            public void onLoginSuccess() {
                EventBus.getDefault().post(new EventBean(10));
                EventBus.getDefault().post(new EventBean(24));
                EventBus.getDefault().post(new EventBean(3));
                EventBus.getDefault().post(new EventBean(42));
                // Re-requests applications after the switch, because the rebuild above drops
                // temporary invitation rows.
                mPresenter.getNoteApply();
                EventBus.getDefault().post(new EventBean(0));
                hideLoading();
                if (isClose) finish();

            }

            @Override
            public void onLoginFailure() {
                hideLoading();
            }
        });
    }

    /**
     * The group returned by removeUserGroupInfo, not the one passed in, is what gets saved as
     * current. Posting code 26 then reaches receiveLoadFriend, which runs changeTeam(true) and
     * closes the menu.
     */
    private void deleteGroup(UserGroupBean data) {
        data = UserManager.removeUserGroupInfo(data);
        if (data.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
            UserManager.saveUserId(data.getId() + "");
        }
        UserManager.saveUserIcon(data.getIcon());
        UserManager.saveRongToken(data.getRongToken());
        FileManager.saveCurreatUserId(data.getId() + "");
        EventBus.getDefault().post(new EventBean(26));
    }


    @Override
    public void onTeamChangeSuccess(ServerUserGroupBean bean, boolean must) {
        if (bean != null) {
            UserGroupBean data = bean.getData();
            UserManager.updateUserGroupInfo(data);
            // Only a personal team replaces the saved user id; the RongCloud token and the current
            // id for FileManager are saved for every team type.
            if (bean.getData().getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                UserManager.saveUserId(data.getId() + "");
            }
            UserManager.saveRongToken(data.getRongToken());
            FileManager.saveCurreatUserId(data.getId() + "");
            changeTeam(!must);
            if (must) {
                List<MyBook> books = AppDatabase.getInstance().myBookDao().getBooks();
                if (books != null && !books.isEmpty()) {

                    new XPopup.Builder(this).asCustom(new ShareBookPop(this, String.valueOf(data.getId()))).show();
                }
            }
        }
    }

    @Override
    public void onTeamChangeFail(String code, String tag, UserGroupBean bean) {
        Toast.makeText(this, tag, Toast.LENGTH_SHORT).show();
        if ("218".equals(code)) {
            deleteGroup(bean);
        }
        hideLoading();
    }

    /**
     * Removes the first grid entry whose id matches; it is used when an invitation is declined,
     * and if no id matches nothing is removed.
     */
    public void removeAdapter(UserGroupBean groupBean) {
        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter(groupDatas);
            mBinding.rcvTeamContrainer.setAdapter(teamAdapter);

        }
        if (teamAdapter != null) {
            List<UserGroupBean> data = teamAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                UserGroupBean bean = data.get(i);
                if (bean.getId() == groupBean.getId()) {
                    teamAdapter.remove(i);
                    break;
                }
            }
            teamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Levels 0 to 4 each map to their own icon; any other value leaves the current image
     * unchanged.
     */
    public void setVipLevel(int vipLevel) {

        if (vipLevel == 0) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_0);
        } else if (vipLevel == 1) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_1);
        } else if (vipLevel == 2) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_2);
        } else if (vipLevel == 3) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_3);
        } else if (vipLevel == 4) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_4);
        }

    }

    public void updateGroupInfo() {
        // The rebuilt list comes only from UserManager plus placeholders, so invitation rows added
        // earlier are gone until getNoteApply's results add them again.
        groupDatas = getUserGroupData();

        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter();
            mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        }
        teamAdapter.setNewData(groupDatas);
        mBinding.tvTeamName.setText(UserManager.getTeamName());

    }

    /**
     * Builds an inactive, temporary NORMAL-type row with one unread item from invitation content.
     * A groupId that Long.parseLong rejects throws, the exception is caught, and no row is added.
     */
    public void addTempGroup(Events.ReceiveInvitationMsg.Content content) {
        try {
            UserGroupBean data = new UserGroupBean();
            data.setActive(false);
            data.setTemp(true);
            data.setId(Long.parseLong(content.groupId));
            data.setContentId(content.contentId);
            data.setIcon(content.groupIcon);
            data.setTeamName(content.groupName);
            data.setTeamType(TeamTypeEnum.NORMAL.getNum());
            data.setUnRead(1);

            addInviteAdapter(data);
        } catch (Exception e) {

        }
    }


    @Override
    public void loginOutSuccess() {

    }

    @Override
    public void getNewGroupListSuccess(ApplyGroupBean bean) {

        List<ApplyGroupBean.DataBean> applyGroupList = bean.getData();

        for (ApplyGroupBean.DataBean applyGroup : applyGroupList){

            Events.ReceiveInvitationMsg.Content content = new Events.ReceiveInvitationMsg.Content();
            content.contentId = applyGroup.getApplyId();
            content.groupIcon = applyGroup.getIcon();
            content.groupId = applyGroup.getId();
            content.groupName = applyGroup.getTeamName();

            Events.ReceiveInvitationMsg spMsg = new Events.ReceiveInvitationMsg(content);
            addTempGroup(spMsg.message);

        }


    }

    @Override
    public void getNewGroupListFailure(String errorMsg) {

    }

    @Override
    public void getBubbleCountSuccess(BubbleCountBean bean) {
        List<BubbleCountBean.DataBean> bubbleCountData = bean.getData();
        bubbleCount(bubbleCountData);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {

    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {

    }

    @Override
    public void createTeamCodeFailure(String errorMsg) {

    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {


    }

    @Override
    public void joinNewTeamFailure(String errorMsg) {

    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {

    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {

    }


    /**
     * Matches each count to a group by comparing string ids, so an entry whose id is "1024"
     * updates the group with id 1024. Groups with no matching entry keep their previous unread
     * value, and the adapter is then handed groupDatas again.
     */
    public void bubbleCount(List<BubbleCountBean.DataBean> bubbleCountData) {

        for (BubbleCountBean.DataBean countBean : bubbleCountData) {
            String groupId = countBean.getId();
            int totalCount = countBean.getTotalCount();
            for (int i = 0; i < groupDatas.size(); i++) {
                UserGroupBean groupBean = groupDatas.get(i);
                if (groupId.equals(groupBean.getId() + "")) {
                    groupBean.setUnRead(totalCount);
                }

            }
        }
        teamAdapter.setNewData(groupDatas);

    }

    @Override
    public void getMyTeamSuccess(MyTeamBean data) {
        UserManager.saveUserGroups(data.getData());
        updateGroupInfo();
        mPresenter.getNoteApply();
    }

    /**
     * Skips a group whose id is already in the grid. Otherwise, when a placeholder is present, it
     * inserts the group before the last two cells. For example, [p, A, add, quit] with size 4
     * inserts at index 2, giving [p, A, invite, add, quit].
     */
    private void addInviteAdapter(UserGroupBean groupBean) {

        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter(groupDatas);
            mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        }

        boolean isAchor = false;
        if (teamAdapter != null) {
            List<UserGroupBean> data = teamAdapter.getData();
            for (UserGroupBean bean : data) {
                if (bean.getId() == groupBean.getId()) {
                    isAchor = true;
                    break;
                }
            }
        }

        if (teamAdapter != null && !isAchor) {
            List<UserGroupBean> data = teamAdapter.getData();
            boolean isHasProcess = false;
            for (UserGroupBean userGroupBean : data) {
                List<Integer> asList = Arrays.asList(TeamTypeEnum.ADD_ITEM.getNum(), TeamTypeEnum.SUB_ITEM.getNum());
                if (asList.contains(userGroupBean.getTeamType())) {
                    isHasProcess = true;
                    break;
                }
            }
            // Insert before the trailing add/quit items when they are present
            if (isHasProcess && teamAdapter.getData().size() >= 2) {
                teamAdapter.addData(teamAdapter.getData().size() - 2, groupBean);
            } else {
                teamAdapter.addData(groupBean);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<UserGroupBean> data = teamAdapter.getData();
        UserGroupBean userGroupBean = data.get(position);
        if (userGroupBean == null) return;
        if (userGroupBean.getTeamType() == (TeamTypeEnum.ADD_ITEM.getNum())) {// 增加团队


            CreateOrJoinTeamActivity.startActivity(mContext);

        } else if (userGroupBean.getTeamType() == (TeamTypeEnum.SUB_ITEM.getNum())) {// 退出团队

            QuitTeamActivity.startActivity(mContext);

        } else {// 团队

            if (userGroupBean.isActive()) return;

            if (userGroupBean.isTemp()) {

                EventBus.getDefault().post(new Events.ReceiveInvitationTempMsg(userGroupBean));

            } else {
                showLoadingWithHint("正在切换团队");
                mPresenter.changeTeam(userGroupBean, false);
            }
        }
    }

    /**
     * Shows the invitation popup for a tapped temporary row; the accept or decline outcome comes
     * back through the ReceiveInvitationTempMsg2 handler below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitationMsg(Events.ReceiveInvitationTempMsg msg) {


        new XPopup.Builder(this).asCustom(new TeamInvitationPop(this, msg.message)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitationMsg(Events.ReceiveInvitationMsg msg) {
        // A live invitation becomes a temporary grid row through the same path as fetched
        // applications.
        addTempGroup(msg.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveInvitationTempMsg(Events.ReceiveInvitationTempMsg2 msg) {
        // Accepting switches team with must set to true, so the menu stays open and the
        // book-sharing prompt may appear; declining removes the temporary row.
        if (msg.isAgree) {
            showLoadingWithHint("正在切换团队");
            mPresenter.changeTeam(msg.message, true);
        } else {
            removeAdapter(msg.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveDeleteGroup(Events.ReceiveDeleteGroup msg) {
        // Removes the group and falls back to another one through deleteGroup, which then triggers
        // a re-login through code 26.
        deleteGroup(msg.getGroupBean());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {

        if (events == null) return;

        switch (events.getCode()) {
            case 23:
                runOnUiThread(() -> setVipLevel(UserManager.getUserVip().getType()));
                break;
            case 26:
                runOnUiThread(() -> changeTeam(true));
                break;
        }
    }


}
