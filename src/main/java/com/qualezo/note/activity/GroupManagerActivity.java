/*
 * Owner settings for one group. Four switch rows each send a fixed status code, "1" to "4", to the
 * presenter. A switch's state is set only from the server's responses, never from the click
 * itself. Another row opens the member screen to transfer ownership, and a bottom popup confirms
 * disbanding the group. The activity listens on EventBus from initData until onDestroy and closes
 * itself on event code 7. After a successful disband it posts code 9 and, when a replacement group
 * is returned, code 26.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.qualezo.note.R;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.GroupManagerStatusBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityGroupManagerBinding;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.GroupManagerPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.GroupManagerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManagerActivity extends BaseActivity<GroupManagerPresenter, ActivityGroupManagerBinding> implements GroupManagerView {

    private String groupId;
    private String groupName;

    public static void startActivity(Context mContext, String groupId, String groupName) {
        Intent intent = new Intent(mContext, GroupManagerActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        mContext.startActivity(intent);
    }
    @Override
    protected GroupManagerPresenter createPresenter() {
        return new GroupManagerPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy. Registering without that
        // pairing would keep sending events to a destroyed activity.
        EventBus.getDefault().register(this);
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        mPresenter.getGroupManagerStatus(groupId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleGroupManager.setOnClickListener(() -> finish());
        // The title relies on groupName having already been read in initData.
        mBinding.layoutTitleGroupManager.setTitle(groupName);
        // These codes are matched again in setGroupManagerStatusSuccess to pick which switch to
        // update, so both places must use the same strings.
        mBinding.itemSettingOnlyOwner.setOnClickListener(view -> setStatus("1"));
        mBinding.itemSettingAllowSharedGroup.setOnClickListener(view -> setStatus("2"));
        mBinding.itemSettingGroupVerification.setOnClickListener(view -> setStatus("3"));
        mBinding.itemSettingAllMute.setOnClickListener(view -> setStatus("4"));

        mBinding.itemSettingOnlyOwner.setSwitchUnClick();
        mBinding.itemSettingAllowSharedGroup.setSwitchUnClick();
        mBinding.itemSettingGroupVerification.setSwitchUnClick();
        mBinding.itemSettingAllMute.setSwitchUnClick();

        mBinding.itemSettingTransferOwner.setOnClickListener(view -> {
            GroupMemberActivity.startActivity(mActivity, groupId, 1);
        });

        mBinding.tvDisbandGroup.setOnClickListener(view -> {
            showPopQuitGroup();
        });
    }

    private void showPopQuitGroup() {
        // Dims the window to half alpha while the popup is open. The dismiss listener restores it
        // to 1 whichever button closes the popup.
        WindowUtil.setBgAlpha(mActivity, 0.5f);
        TipPopup popupWindow = new TipPopup(mActivity);
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setTip("是否确认解散群组", "");
        popupWindow.setButton("取消", "解散");
        popupWindow.setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_e63f3f));
        popupWindow.setOnDismissListener(() -> WindowUtil.setBgAlpha(mActivity, 1));
        popupWindow.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                mPresenter.disbandGroup(groupId);
                // The loading indicator is hidden again in both disbandGroupSuccess and
                // disbandGroupFailure.
                showLoading();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    private void setStatus(String status) {
        mPresenter.setGroupManagerStatus(groupId, status);
    }

    @Override
    public void getGroupManagerStatusSuccess(GroupManagerStatusBean entity) {
        if (entity != null) {
            GroupManagerStatusBean.DataBean dataBean = entity.getData();
            // Each flag counts as on only when its value is exactly 1. Any other value turns the
            // switch off.
            mBinding.itemSettingOnlyOwner.setSwitch(dataBean.getOnlyLeaderOperation()==1);
            mBinding.itemSettingAllowSharedGroup.setSwitch(dataBean.getIsMemberSharing()==1);
            mBinding.itemSettingGroupVerification.setSwitch(dataBean.getIsExamine()==1);
            mBinding.itemSettingAllMute.setSwitch(dataBean.getAllProhibitionsSpeak()==1);
        }
    }

    @Override
    public void getGroupManagerStatusFailure(String msg) {
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void setGroupManagerStatusSuccess(boolean isOpen, String status) {
        // The status passed back is the one sent in setStatus. A code outside "1" to "4" changes
        // no switch.
        if ("1".equals(status)) {
            mBinding.itemSettingOnlyOwner.setSwitch(isOpen);
        } else if ("2".equals(status)) {
            mBinding.itemSettingAllowSharedGroup.setSwitch(isOpen);
        } else if ("3".equals(status)) {
            mBinding.itemSettingGroupVerification.setSwitch(isOpen);
        } else if ("4".equals(status)) {
            mBinding.itemSettingAllMute.setSwitch(isOpen);
        }
    }

    @Override
    public void setGroupManagerStatusFailure(String msg) {
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void disbandGroupSuccess(BaseStringBean entity, String groupId) {
        hideLoading();
        // Code 9 tells other screens that the group is gone before this one closes.
        EventBus.getDefault().post(new EventBean(9));
        hideLoading();
        ToastUtil.showToast(getResources().getString(R.string.quit_team_quite_sucess));
        // Looks up the disbanded group among the locally saved groups by comparing its numeric id
        // as a string with groupId.
        List<UserGroupBean> userList = UserManager.getUserGroups();
        UserGroupBean deleteBean = null;
        for (UserGroupBean bean : userList) {
            if (("" + bean.getId()).equals(groupId)) {
                deleteBean = bean;
                break;
            }
        }
        // Returns the group to switch to after removal, if any
        deleteBean = UserManager.removeUserGroupInfo(deleteBean);

        // When a group is returned, it becomes the current one: its icon, Rong token and id are
        // saved, and code 26 is posted. The saved user id changes only when its team type is 2.
        if (deleteBean != null) {
            if (deleteBean.getTeamType() == 2) {
                UserManager.saveUserId("" + deleteBean.getId());
            }
            UserManager.saveUserIcon(deleteBean.getIcon());
            UserManager.saveRongToken(deleteBean.getRongToken());
            FileManager.saveCurreatUserId("" + deleteBean.getId());
            EventBus.getDefault().post(new EventBean(26));
        }
       // The screen closes whether or not a replacement group was found.
       finish();
    }

    @Override
    public void disbandGroupFailure(String msg) {
        hideLoading();
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        // Only code 7 closes this screen. All other codes are ignored.
        if (events.getCode() == 7) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
