/*
 * Lists a group's announcements and lets the user add, edit, delete or pin them. groupId arrives
 * in the intent; onResume reloads the list each time the screen is shown, so changes made in
 * AddTeamAnnouncementActivity appear on return. Item child clicks map to edit, delete or a pin
 * toggle; after a successful delete or toggle the list is fetched again and EventBean(6) is
 * posted. mList is shared between the adapter data and the click handler, which looks rows up by
 * adapter position.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.TeamAnnouncementAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.TeamAnnouncementBean;
import com.qualezo.note.databinding.ActivityTeamAnnouncementBinding;
import com.qualezo.note.presenter.TeamAnnouncementPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.TeamAnnouncementView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamAnnouncementActivity extends
        BaseActivity<TeamAnnouncementPresenter, ActivityTeamAnnouncementBinding> implements TeamAnnouncementView {

    private String groupId;
    /**
     * Must be the same list the adapter shows, because the click handler reads rows from it by
     * position.
     */
    private List<TeamAnnouncementBean.DataBean> mList;
    private TeamAnnouncementAdapter mAdapter;

    /**
     * 启动当前 Activity
     *
     * @param mContext
     */
    public static void startActivity(Context mContext,String groupId) {
        Intent intent=new Intent(mContext,TeamAnnouncementActivity.class);
        intent.putExtra("groupId",groupId);
        mContext.startActivity(intent);
    }

    @Override
    protected TeamAnnouncementPresenter createPresenter() {
        return new TeamAnnouncementPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId=getIntent().getStringExtra("groupId");
        mList=new ArrayList<>();
        mAdapter=new TeamAnnouncementAdapter(mActivity,mList);
        mBinding.rvTeamAnnouncement.setAdapter(mAdapter);
        mBinding.rvTeamAnnouncement.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including first display after initData and return from the add or
        // edit screen.
        mPresenter.getTeamAnnouncement(groupId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.ivLayoutTitleBack.setOnClickListener(view -> finish());
        // Adding passes empty id and content with TYPE_ADD; the edit case below passes the real id
        // and content with TYPE_EDIT.
        mBinding.tvAdd.setOnClickListener(view -> AddTeamAnnouncementActivity.startActivity(mActivity,groupId,"","",AddTeamAnnouncementActivity.TYPE_ADD));
        mBinding.ivAdd.setOnClickListener(view -> AddTeamAnnouncementActivity.startActivity(mActivity,groupId,"","",AddTeamAnnouncementActivity.TYPE_ADD));

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cl_item_announcement_content:
                    TeamAnnouncementBean.DataBean bean=mList.get(position);
                    // The numeric id is turned into a string by concatenating it with "".
                    AddTeamAnnouncementActivity.startActivity(mActivity,groupId,""+bean.getId(),bean.getNoticeContent(),AddTeamAnnouncementActivity.TYPE_EDIT);
                    break;
                case R.id.tv_item_announcement_delete:
                    mPresenter.deleteTeamAnnouncement(""+mList.get(position).getId());
                    break;
                case R.id.tv_item_announcement_top:
                    int top=mList.get(position).getIsTop();
                    // Toggles pinning: isTop 1 sends 0, any other value sends 1 (e.g. 0 becomes
                    // 1).
                    mPresenter.topTeamAnnouncement(""+mList.get(position).getId(),top==1?0:1);
                    break;
            }
        });
    }

    @Override
    public void getTeamAnnouncementSuccess(TeamAnnouncementBean bean) {
        if(bean!=null){
            // mList is reassigned to the new server list so positions in the click handler match
            // what the adapter now shows.
            mList=bean.getData();
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void getTeamAnnouncementFailure(String errorMsg) {
        // A null error message shows no toast.
        if(errorMsg==null){
            return;
        }
        ToastUtil.showToast("Server Data Error:"+errorMsg);
    }

    @Override
    public void topTeamAnnouncementSuccess(BaseStringBean bean) {
        // Reloads the list so the new pin order shows, and posts EventBean(6) for subscribers
        // elsewhere.
        mPresenter.getTeamAnnouncement(groupId);
        EventBus.getDefault().post(new EventBean(6));
    }

    @Override
    public void topTeamAnnouncementFailure(String errorMsg) {
        if(errorMsg==null){
            return;
        }
        ToastUtil.showToast("Server Data Error:"+errorMsg);
    }

    @Override
    public void deleteTeamAnnouncementSuccess(BaseStringBean bean) {
        // Same refresh and event as after pinning, so the removed item disappears here and
        // elsewhere.
        mPresenter.getTeamAnnouncement(groupId);
        EventBus.getDefault().post(new EventBean(6));
    }

    @Override
    public void deleteTeamAnnouncementFailure(String errorMsg) {
        if(errorMsg==null){
            return;
        }
        ToastUtil.showToast("Server Data Error:"+errorMsg);
    }
}
