/*
 * Lists the user's normal teams from UserManager and quits one through QuitTeamModel when either
 * of a row's delete actions fires. A confirmed quit removes the row and tells other screens over
 * EventBus, with code 16 and with a ReceiveDeleteGroup that carries the team. mList is the
 * adapter's data, so rows and list indexes stay in step.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.SwipeAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.ActivityQuitTeamBinding;
import com.qualezo.note.global.TeamTypeEnum;
import com.qualezo.note.model.QuitTeamModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * My teams; a row's quit button quits that team.
 */
public class QuitTeamActivity extends BaseActivity<IBasePresenter, ActivityQuitTeamBinding> {

    private final QuitTeamModel mModel = new QuitTeamModel();
    /**
     * Shared with the adapter, so changes here show after a notify call.
     */
    private final List<UserGroupBean> mList = new ArrayList<>();
    private SwipeAdapter mAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QuitTeamActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        for (UserGroupBean group : UserManager.getUserGroups()) {
            // Only teams of the NORMAL type are listed, and the list is built once per screen.
            if (group.getTeamType() == TeamTypeEnum.NORMAL.getNum()) mList.add(group);
        }
        mAdapter = new SwipeAdapter(mList, this);
        mBinding.rvQuitTeam.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvQuitTeam.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleQuitTeam.setOnClickListener(() -> finish());
        // This uses mAdapter, so initData must have created it before this runs.
        mAdapter.setOnItemClickListner(new SwipeAdapter.OnItemClickListener() {
            @Override
            public void onViewClicked(int position) {
            }

            @Override
            public void onDeletClicked(SwipeAdapter.ViewHolder holder, int position) {
                // Both delete actions do the same quit, and plain row taps do nothing.
                quit(mList.get(position));
            }

            @Override
            public void doDelete(int position) {
                quit(mList.get(position));
            }
        });
    }

    private void quit(UserGroupBean group) {
        showLoading();
        // The team id is sent as a string.
        mModel.quitTeam(group.getId() + "", new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                hideLoading();
                // Removed by object, not by position, since the row's position may have changed
                // while the request ran.
                mList.remove(group);
                mAdapter.notifyDataSetChanged();
                // Code 16 and the group event are posted only after success, so listeners never
                // see a failed quit.
                EventBus.getDefault().post(new EventBean(16));
                Events.ReceiveDeleteGroup delete = new Events.ReceiveDeleteGroup();
                delete.setGroupBean(group);
                EventBus.getDefault().post(delete);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                hideLoading();
                // A failure keeps the row, so the user can try again.
                ToastUtil.showToast("Server Data Error:" + errorMsg);
            }
        });
    }
}
