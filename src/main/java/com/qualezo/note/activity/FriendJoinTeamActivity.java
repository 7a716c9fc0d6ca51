/*
 * Shows the teams that a given user belongs to. startActivity puts the user id into the launching
 * Intent, and initData reads it back and asks the presenter for the team list. The presenter
 * answers through getAllTeamInfoSuccess, which fills the list, or through getAllTeamInfoFailure,
 * which shows a toast.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualezo.note.adapter.FriendJoinTeamAdapter;
import com.qualezo.note.bean.FriendJoinTeamBean;
import com.qualezo.note.databinding.ActivityFriendJoinTeamBinding;
import com.qualezo.note.presenter.FriendJoinTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.FriendJoinTeamView;

public class FriendJoinTeamActivity extends BaseActivity<FriendJoinTeamPresenter, ActivityFriendJoinTeamBinding> implements FriendJoinTeamView {

    private String userId;
    private FriendJoinTeamAdapter mAdapter;

    public static void startActivity(Context mContext, String userId) {
        Intent intent = new Intent(mContext, FriendJoinTeamActivity.class);
        intent.putExtra("userId", userId);
        mContext.startActivity(intent);
    }

    @Override
    protected FriendJoinTeamPresenter createPresenter() {
        return new FriendJoinTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the id under the same "userId" key that startActivity writes, so the two keys must
        // stay in step.
        userId = getIntent().getStringExtra("userId");
        mPresenter.getAllTeamInfo(userId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleFriendJoinTeam.setOnClickListener(() -> finish());
    }

    @Override
    public void getAllTeamInfoSuccess(FriendJoinTeamBean entity) {
        if (entity != null) {
            // Each successful response builds a new adapter, so a repeated response replaces the
            // list instead of appending to it.
            mAdapter = new FriendJoinTeamAdapter(entity.getData());
            mBinding.rvFriendJoinTeam.setAdapter(mAdapter);
            mBinding.rvFriendJoinTeam.setLayoutManager(new LinearLayoutManager(this));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAllTeamInfoFailure(String msg) {
        // A failure with a null message shows nothing.
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }
}
