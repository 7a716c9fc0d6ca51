package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.activity.CreateOrJoinTeamActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.PersonalPageActivity;
import com.qualezo.note.activity.QuitTeamActivity;
import com.qualezo.note.activity.VipCenterActivity;
import com.qualezo.note.adapter.TeamAdapter;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.LayoutLeftMenuBinding;
import com.qualezo.note.global.TeamTypeEnum;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Side-menu panel showing the user header, the team grid and menu entries. It must be inflated by
 * a MainActivity because the constructor casts its context. Most clicks are forwarded to the
 * LayoutLeftMenu.OnClickListener.
 */
public class LayoutLeftMenu extends ConstraintLayout implements View.OnClickListener {

    private final LayoutLeftMenuBinding mBinding;
    private final Context mContext;
    private List<UserGroupBean> groupDatas = new ArrayList<>();
    private TeamAdapter teamAdapter;
    private final MainActivity mainActivity;
    private OnClickListener mListener;

    public LayoutLeftMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mainActivity = (MainActivity) context;
        mBinding = LayoutLeftMenuBinding.inflate(LayoutInflater.from(context), this, true);
        initData();
        setListener();
    }

    private void initData() {
        mBinding.tvNameOnPortraitLeftMenu.setVisibility(GONE);
        String userIcon = UserManager.getUserIcon();
        String userName = UserManager.getUserName();
        String teamName = UserManager.getTeamName();
        if (userIcon != null && userIcon.length() > 0) {
            ImageLoader.loadImage(mContext, UserManager.getUserIcon(), mBinding.ivPortraitLeftMenu);
            mBinding.ivPortraitLeftMenu.setVisibility((VISIBLE));
            mBinding.tvNameOnPortraitLeftMenu.setVisibility(GONE);
        } else {
            String name;
            // Without an icon, the portrait shows at most the last two characters of the name. For
            // example, "abcde" shows "de" and "ab" shows "ab".
            if (userName.length() <= 2) {
                name = userName;
            } else {
                name = userName.substring(userName.length() - 2);
            }
            mBinding.ivPortraitLeftMenu.setBackgroundResource(R.drawable.ic_circle);
            mBinding.tvNameOnPortraitLeftMenu.setVisibility(VISIBLE);
            mBinding.tvNameOnPortraitLeftMenu.setText(name);
        }
        mBinding.tvNameLeftMenu.setText(userName);

        mBinding.tvTeamName.setText(teamName);

        // The grid lists the user's groups, then the add item, then the sub item, which always
        // come last.
        groupDatas = getUserGroupData();
        teamAdapter = new TeamAdapter(groupDatas);
        // Add and sub items open the create/join and quit screens directly. Any other item becomes
        // a changeTeam call, which is dropped while no listener is set.
        teamAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserGroupBean data = teamAdapter.getData().get(position);
            if (data == null) {
                return;
            }
            if (data.getTeamType() == TeamTypeEnum.ADD_ITEM.getNum()) {
                CreateOrJoinTeamActivity.startActivity(mContext);
            } else if (data.getTeamType() == TeamTypeEnum.SUB_ITEM.getNum()) {
                QuitTeamActivity.startActivity(mContext);
            } else {
                if (mListener != null) {
                    mListener.changeTeam(data);
                }
            }
        });
        mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        // Three columns, so the add and sub items fill the last row's trailing cells.
        mBinding.rcvTeamContrainer.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    private void setListener() {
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
        // Every click is ignored until a listener is set, even the portrait and VIP entries, which
        // never call it.
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_qr_code:
                mListener.onClickQRCode();
                break;
            // The name text and the edit icon trigger the same action.
            case R.id.tv_name_left_menu:
            case R.id.iv_edit_left_menu:
                mListener.onClickEdit();
                break;
            case R.id.tv_paint_left_menu:
                mListener.onClickPaint();
                break;
            case R.id.tv_collect_left_menu:
                mListener.onClickCollect();
                break;
            case R.id.tv_team_left_menu:
                mListener.onClickTeam();
                break;
            case R.id.tv_setting_left_menu:
                mListener.onClickSetting();
                break;
            case R.id.cv_left_menu:
                PersonalPageActivity.startActivity(mContext, UserManager.getUserId(), "");
                // Opening the personal page also closes the slide menu.
                mainActivity.closeSlideMenu();
                break;
            case R.id.tv_vip_left_menu://vip 跳转
                VipCenterActivity.startActivity(mContext, UserManager.getUserId(), "");
                break;
        }
    }

    public void checkPanBinding() {
        boolean deviceConnected = MyApplication.getInstance().isDeviceConnected();
        mBinding.ivLeftMenuPan.setSelected(deviceConnected);
        // This rebuilds the header and replaces the team adapter with one built from UserManager
        // data. Entries added to the old adapter are not carried over.
        initData();
    }

    /**
     * Levels outside 0..4 leave the current VIP icon unchanged.
     */
    public void setVipLevel(int level) {
        if (level == 0) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_0);
        } else if (level == 1) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_1);
        } else if (level == 2) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_2);
        } else if (level == 3) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_3);
        } else if (level == 4) {
            mBinding.ivVipTip.setImageResource(R.mipmap.icon_vip_level_4);
        }
    }

    /**
     * This keeps the existing adapter and swaps in freshly loaded data, so its listeners survive.
     */
    public void updateGroupInfo() {
        groupDatas = getUserGroupData();
        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter();
            mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        }
        if (mListener != null) {
            teamAdapter.setOnClickListener(mListener);
        }
        teamAdapter.setNewData(groupDatas);
        mBinding.tvTeamName.setText(UserManager.getTeamName());
    }

    /**
     * 添加一个群聊到团队
     */
    public void addTempGroup(Events.ReceiveInvitationMsg.Content msg) {
        // A non-numeric group id makes parseLong throw. The exception is swallowed, so no entry is
        // added and nothing is reported.
        try {
            UserGroupBean tempGroupBean = new UserGroupBean();
            tempGroupBean.setActive(false);
            tempGroupBean.setTemp(true);
            tempGroupBean.setId(Long.parseLong(msg.groupId));
            tempGroupBean.setContentId(msg.contentId);
            tempGroupBean.setIcon(msg.groupIcon);
            tempGroupBean.setTeamName(msg.groupName);
            tempGroupBean.setTeamType(1);
            tempGroupBean.setUnRead(1);
            addInviteAdapter(tempGroupBean);
        } catch (Exception e) {
        }
    }

    /**
     * Sets unread counts by matching each bean id against the group id in decimal text. Beans with
     * no matching group are skipped. The grid is then reset to groupDatas.
     */
    public void bubbleCount(List<BubbleCountBean.DataBean> list) {
        for (BubbleCountBean.DataBean bean : list) {
            String groupId = bean.getId();
            int unread = bean.getTotalCount();
            for (int i = 0; i < groupDatas.size(); i++) {
                UserGroupBean groupBean = groupDatas.get(i);
                // A group id of 42 is compared as the string "42".
                if (groupId.equals("" + groupBean.getId())) {
                    groupBean.setUnRead(unread);
                }
            }
        }
        teamAdapter.setNewData(groupDatas);
    }

    /**
     * Removes only the first entry whose id matches. Nothing changes if none matches.
     */
    public void removeAdapter(UserGroupBean tempGroupBean) {
        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter(groupDatas);
            if (mListener != null) {
                teamAdapter.setOnClickListener(mListener);
            }
            mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        }
        if (teamAdapter != null) {
            List<UserGroupBean> mDatas = teamAdapter.getData();
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getId() == tempGroupBean.getId()) {
                    teamAdapter.remove(i);
                    break;
                }
            }
            //刷新适配器
            teamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a group unless one with the same id is already shown. The new group goes just before
     * the trailing add and sub items. With five entries (three groups plus add and sub), it is
     * inserted at index 3.
     */
    public void addAdapter(UserGroupBean tempGroupBean) {
        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter(groupDatas);
            if (mListener != null) {
                teamAdapter.setOnClickListener(mListener);
            }
            mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        }
        boolean isEqual = false;
        for (UserGroupBean group : teamAdapter.getData()) {
            if (group.getId() == tempGroupBean.getId()) {
                isEqual = true;
                break;
            }
        }
        if (teamAdapter != null && !isEqual) {
            boolean hase = false;
            for (UserGroupBean group : teamAdapter.getData()) {
                if (Arrays.asList(TeamTypeEnum.ADD_ITEM.getNum(), TeamTypeEnum.SUB_ITEM.getNum()).contains(group.getTeamType())) {
                    hase = true;
                    break;
                }
            }
            // The last two entries are assumed to be the add and sub items. When they are absent,
            // the group is appended at the end.
            if (hase && teamAdapter.getData().size() >= 2) {
                teamAdapter.addData(teamAdapter.getData().size() - 2, tempGroupBean);
            } else {
                teamAdapter.addData(tempGroupBean);
            }
        }
    }

    /**
     * Same insertion rules as addAdapter: skip duplicate ids and keep the add and sub items last.
     */
    private void addInviteAdapter(UserGroupBean tempGroupBean) {
        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter(groupDatas);
            if (mListener != null) {
                teamAdapter.setOnClickListener(mListener);
            }
            mBinding.rcvTeamContrainer.setAdapter(teamAdapter);
        }
        boolean isEqual = false;
        for (UserGroupBean group : teamAdapter.getData()) {
            if (group.getId() == tempGroupBean.getId()) {
                isEqual = true;
                break;
            }
        }
        if (teamAdapter != null && !isEqual) {
            boolean hase = false;
            for (UserGroupBean group : teamAdapter.getData()) {
                if (Arrays.asList(TeamTypeEnum.ADD_ITEM.getNum(), TeamTypeEnum.SUB_ITEM.getNum()).contains(group.getTeamType())) {
                    hase = true;
                    break;
                }
            }
            if (hase && teamAdapter.getData().size() >= 2) {
                teamAdapter.addData(teamAdapter.getData().size() - 2, tempGroupBean);
            } else {
                teamAdapter.addData(tempGroupBean);
            }
        }
    }

    /**
     * A null or empty group list yields only the add and sub items. Otherwise personal-type
     * entries are renamed before the two items are appended to the list returned by UserManager.
     */
    private List<UserGroupBean> getUserGroupData() {
        List<UserGroupBean> list = UserManager.getUserGroups();
        List<UserGroupBean> processItems = parseProcessData();
        if (list == null || list.size() <= 0) {
            return processItems;
        }
        for (UserGroupBean item : list) {
            if (item.getTeamType() == TeamTypeEnum.PERSONAL.getNum()) {
                item.setTeamName(TeamTypeEnum.PERSONAL.getName());
            }
        }
        list.addAll(processItems);
        return list;
    }

    /**
     * The order here (add, then sub) is the order the grid shows them in.
     */
    private List<UserGroupBean> parseProcessData() {
        List<UserGroupBean> groupItems = new ArrayList<>();

        UserGroupBean groupItem = new UserGroupBean();
        groupItem.setTeamName(getContext().getString(R.string.team_group_add));
        groupItem.setTeamType(TeamTypeEnum.ADD_ITEM.getNum());
        groupItems.add(groupItem);

        groupItem = new UserGroupBean();
        groupItem.setTeamName(getContext().getString(R.string.team_group_sub));
        groupItem.setTeamType(TeamTypeEnum.SUB_ITEM.getNum());
        groupItems.add(groupItem);
        return groupItems;
    }

    /**
     * This overloads View.setOnClickListener with this class's own listener type. It also passes
     * the listener to the current adapter.
     */
    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
        if (teamAdapter != null) {
            teamAdapter.setOnClickListener(mListener);
        }
    }

    /**
     * Callbacks for menu entries and for choosing an ordinary team in the grid.
     */
    public interface OnClickListener {
        void onClickQRCode();

        void onClickEdit();

        void onClickPaint();

        void onClickCollect();

        void onClickTeam();

        void onClickSetting();

        void changeTeam(UserGroupBean folderTreeBean);
    }
}
